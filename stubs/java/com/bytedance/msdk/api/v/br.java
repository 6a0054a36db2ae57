// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: an interaction ad's view.
package com.bytedance.msdk.api.v;

public class br {
}
