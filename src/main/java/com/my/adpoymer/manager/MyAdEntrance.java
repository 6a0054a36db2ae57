package com.my.adpoymer.manager;

import android.app.Application;

import com.my.adpoymer.monitor.AnrMonitor;
import com.my.adpoymer.monitor.MonitorReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;

/**
 * Entry point of the ad part: the host app calls {@link #init} once with its app id. It keeps
 * the app id for the config requests and starts what the ad part's views need (activity
 * tracking, image loading); once per process it starts the monitor's ANR watchdog and
 * uploads the monitor records kept from earlier runs.
 */
public class MyAdEntrance {

	private static final MyAdEntrance instance = new MyAdEntrance();

	private static AnrMonitor anrMonitor;
	private Application application;
	private String appId;

	public static MyAdEntrance getInstance() {
		return instance;
	}

	public void init(Application application, String appId) {
		this.application = application;
		this.appId = appId;
		SpUtil.putString(application, AppIdUtil.KEY, appId);
		ActivityUtil.initContext(application);
		ImageLoader.init(application);
		synchronized (MyAdEntrance.class) {
			if (anrMonitor == null) {
				anrMonitor = new AnrMonitor(application);
				anrMonitor.setDaemon(true);
				anrMonitor.start();
				MonitorReporter.reportMonitorData(application);
			}
		}
	}

}
