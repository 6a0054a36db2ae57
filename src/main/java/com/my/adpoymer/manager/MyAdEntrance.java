package com.my.adpoymer.manager;

import android.app.Application;

/**
 * Entry point of the ad part: the host app calls {@link #init} once with its app id.
 */
public class MyAdEntrance {

	private static final MyAdEntrance instance = new MyAdEntrance();

	private Application application;
	private String appId;

	public static MyAdEntrance getInstance() {
		return instance;
	}

	public void init(Application application, String appId) {
		this.application = application;
		this.appId = appId;
	}

}
