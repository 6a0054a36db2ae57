// Stand-in for the brasavik ad SDK's feed callbacks (cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdListener, closed SDK).
package cn.brasavik.sdk.core.ad.recycler;

import java.util.List;

import cn.brasavik.sdk.core.loader.AdPlatformError;

public interface RecyclerMixAdListener {
    void onAdLoaded(List<RecyclerAdData> list);

    void onAdReady(List<RecyclerAdData> list);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
