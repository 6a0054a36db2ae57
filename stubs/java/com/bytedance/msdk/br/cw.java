// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: base of a native ad's info.
package com.bytedance.msdk.br;

public interface cw {
}
