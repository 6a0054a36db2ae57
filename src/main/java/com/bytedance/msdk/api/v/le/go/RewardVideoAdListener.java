/*
 * Callbacks for a rewarded video: reward arrival and verification, video errors, and the start,
 * pause, resume, finish and close of playback.
 */
package com.bytedance.msdk.api.v.le.go;

import com.bytedance.msdk.api.le_2;

public interface RewardVideoAdListener extends com.bytedance.msdk.le.br.nl {
    void onRewardArrived();

    void onVideoError(le_2 error);

    void onRewardVerify(com.bytedance.msdk.api.cw.le reward);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoFinish();

    void onVideoClose();
}
