// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.api.reward.AdInfoProvider: a granted reward.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface AdInfoProvider extends com.bytedance.msdk.api.cw.le {
    boolean isRewardVerified();

    String getRewardName();

    float getRewardAmount();

    Map<String, Object> getExtraInfo();
}
