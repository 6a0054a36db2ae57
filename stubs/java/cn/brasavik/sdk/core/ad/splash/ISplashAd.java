// Stand-in for the brasavik ad SDK's loaded splash ad (cn.brasavik.sdk.core.ad.splash.ISplashAd, closed SDK).
package cn.brasavik.sdk.core.ad.splash;

import android.view.ViewGroup;

import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;

public interface ISplashAd {
    ResultBean getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);
}
