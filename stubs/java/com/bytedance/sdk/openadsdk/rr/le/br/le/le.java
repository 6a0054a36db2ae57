// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: an interaction ad's listener.
package com.bytedance.sdk.openadsdk.rr.le.br.le;

public interface le {
}
