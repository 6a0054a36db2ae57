// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.api.bid.AdInfoProvider: facts of a lost bid.
package com.bytedance.msdk.api.bid;

import java.util.Map;

public interface AdInfoProvider {
    float getPrice();

    String getAdUnitId();

    Map<String, Object> getExtra();

    boolean isValid();
}
