// Stand-in for the Tencent GDT SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: loads one plain placeholder reward ad; closing it with "X" counts as watched (complete, reward, close).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;
import standin.AdPlaceholders;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean shown;
    private View view;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholders.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        view = StandIn.view(activity, listener::onADClick, () -> {
            AdPlaceholders.remove(view);
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            listener.onReward(reward);
            listener.onADClose();
        });
        AdPlaceholders.overlay(activity, view);
        AdPlaceholders.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }
}
