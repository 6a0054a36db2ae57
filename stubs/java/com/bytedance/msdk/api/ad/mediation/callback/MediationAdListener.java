// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.api.ad.mediation.callback.MediationAdListener: a custom
// network ad's bidding events.
package com.bytedance.msdk.api.ad.mediation.callback;

import com.bytedance.msdk.api.bid.AdInfoProvider;

public interface MediationAdListener {
    void onRequestId();

    void onBidStart();

    void onBidWin();

    void onBidLoss();

    void onBidLossInfo(AdInfoProvider info);

    void onAdnShow();
}
