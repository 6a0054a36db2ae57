// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: an ad's (or its media's) config.
package com.bytedance.msdk.api;

public class cw_2 {
}
