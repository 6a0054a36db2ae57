// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: a native ad's interaction info.
package com.bytedance.msdk.api.v.le.cw;

public class v {
}
