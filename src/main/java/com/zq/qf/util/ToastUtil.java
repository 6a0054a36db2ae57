/*
 * Shows toasts through one app-wide singleton that posts every request to the main looper. It
 * reuses a single Toast, so a new message replaces the text and duration of the previous one
 * instead of queuing another.
 */
package com.zq.qf.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zq.qf.ui.AppApplication;

/**
 * 吐司的工具类
 *
 */
public class ToastUtil {
	/**
	 * volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private volatile static ToastUtil sToastUtil;
	private Toast mToast = null;
	protected Handler handler = new Handler(Looper.getMainLooper());

	public static ToastUtil getInstance() {
		if (sToastUtil == null) {
			synchronized (ToastUtil.class) {
				if (sToastUtil == null) {
					sToastUtil = new ToastUtil();
				}
			}
		}
		return sToastUtil;
	}

	public void showToast(String tips) {
		showToast(tips, Toast.LENGTH_SHORT);
	}

	public void showToast(int resId) {
		showToast(resId, Toast.LENGTH_SHORT);
	}

	public void showToast(final String tips, final int duration) {
		if (TextUtils.isEmpty(tips)) {
			return;
		}
		// Posting lets callers on any thread use this, and mToast is only read or written inside
		// posted runnables, so only on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mToast == null) {
					mToast = Toast.makeText(AppApplication.getInstance(), tips, duration);
					// Centering is applied only on API levels below 31, and only for string
					// messages; resource-id messages keep the default position.
					if (Build.VERSION.SDK_INT < 31) {
						mToast.setGravity(Gravity.CENTER, 0, 0);
					}
					mToast.show();
				} else {
					mToast.setText(tips);
					mToast.setDuration(duration);
					if (Build.VERSION.SDK_INT < 31) {
						mToast.setGravity(Gravity.CENTER, 0, 0);
					}
					mToast.show();
				}
			}
		});
	}

	/**
	 * Unlike the string overload, there is no empty check here and no gravity is set.
	 */
	public void showToast(final int resId, final int duration) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mToast == null) {
					mToast = Toast.makeText(AppApplication.getInstance(), resId, duration);
					mToast.show();
				} else {
					mToast.setText(resId);
					mToast.setDuration(duration);
					mToast.show();
				}
			}
		});
	}
}
