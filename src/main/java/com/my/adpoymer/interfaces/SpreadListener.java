package com.my.adpoymer.interfaces;

/**
 * Splash ad callbacks, implemented by the host app.
 */
public interface SpreadListener {

	void onAdReceived(String s);

	void onAdClick();

	void onAdDisplay(String s);

	void onADTick(long l);

	void onAdFailed(String s);

	void onAdClose(String s);

	void onRenderSuccess();

	void isSupportSplashClickEye(boolean isSupport);

	void onSplashClickEyeAnimationFinish();
}
