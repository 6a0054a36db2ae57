// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: an ad's show info.
package com.bytedance.sdk.openadsdk.z.br.br;

public class v {
}
