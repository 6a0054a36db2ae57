// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: a native ad's lifecycle listener.
package com.bytedance.msdk.api.v.le;

public interface v_2 {
}
