// Stand-in for the brasavik ad SDK's loaded interstitial (cn.brasavik.sdk.core.ad.interstitial.InterstitialAd, closed SDK).
package cn.brasavik.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;

public interface InterstitialAd {
    ResultBean getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(Activity activity);
}
