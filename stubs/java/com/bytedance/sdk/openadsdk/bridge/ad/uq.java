// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: a dislike dialog handle.
package com.bytedance.sdk.openadsdk.bridge.ad;

public class uq {
}
