// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: reward details handed to onRewardVerify.
package com.bytedance.msdk.api.cw;

public interface le {
}
