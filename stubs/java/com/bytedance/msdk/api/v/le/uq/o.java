// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: a native ad's settings listener.
package com.bytedance.msdk.api.v.le.uq;

public interface o {
}
