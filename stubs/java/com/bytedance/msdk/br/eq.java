// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: a native ad's legacy data.
package com.bytedance.msdk.br;

public class eq {
}
