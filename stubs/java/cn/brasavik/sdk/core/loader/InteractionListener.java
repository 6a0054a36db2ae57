// Stand-in for the brasavik ad SDK's click callback (cn.brasavik.sdk.core.loader.InteractionListener, closed SDK).
package cn.brasavik.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
