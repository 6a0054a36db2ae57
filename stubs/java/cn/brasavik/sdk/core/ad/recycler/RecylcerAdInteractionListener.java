// Stand-in for the brasavik ad SDK's feed item callbacks (cn.brasavik.sdk.core.ad.recycler.RecylcerAdInteractionListener, closed SDK).
package cn.brasavik.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdRenderFailed();
}
