package com.my.adpoymer.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.my.adpoymer.interfaces.SpreadListener;

/**
 * Splash ad manager. PROVISIONAL: the ad part's config request and platform adapters are not in
 * the build yet, so a load reports failure at once and the host goes on (issue "Ad part, splash").
 */
public class SpreadAd {

	private final SpreadListener listener;

	public SpreadAd(Activity activity, String spaceId, FrameLayout container, SpreadListener listener, int fetchTimeout, int count) {
		this.listener = listener;
		container.post(() -> listener.onAdFailed("no ad platform"));
	}

	public void showSplash(FrameLayout container) {
	}
}
