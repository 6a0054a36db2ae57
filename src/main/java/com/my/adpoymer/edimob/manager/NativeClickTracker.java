/*
 * Tracks one native ad shown in a container: bind records the ad's BidObject, reports an exposure
 * the first time the container is attached and wires click reporting onto the given views. A touch
 * listener on the container keeps the latest down and up positions and times in fields, and each
 * click copies them into its report. Listener callbacks go out as handler messages 2 (exposed) and
 * 3 (clicked), so setListener must be called before they arrive.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.my.adpoymer.edimob.interfaces.MyNativeInfoListener;
import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.util.AdClickReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeClickTracker {


	/**
	 * A no-argument Handler binds to the looper of the thread that builds the tracker, so that
	 * thread needs one.
	 */
	ExposureHandler handler = new ExposureHandler(this);
	private float downX;
	private float downY;
	private float upX;
	private float upY;
	private float downRawX;
	private float downRawY;
	private float upRawX;
	private float upRawY;
	private long downTime;
	private long upTime;
	Context context;
	FrameLayout container;
	BidObject bidObject;
	private MyNativeInfoListener listener;


	public void bind(final Context context, FrameLayout container, final List clickableViews,final MobNativeADInfo ad){

		this.context = context;
		this.container = container;
		// getOrigin must return a BidObject, or this cast throws ClassCastException.
		this.bidObject=(BidObject) ad.getOrigin();
		// report exposure on first attach, afterwards only rebind click listeners
		container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewDetachedFromWindow(View v) {

			}

			@Override
			public void onViewAttachedToWindow(View v) {
				// The shown flag lives on the ad, so exposure is reported once per ad object;
				// later attaches only rebind the click listeners.
				if (!ad.isShow()){
					ad.setShow(true);
					reportExposure(context,clickableViews);
				}else{
					bindClickListeners(clickableViews);
				}
			}
		});

		container.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						downRawX = event.getRawX();
						downY = event.getY();
						downRawY = event.getRawY();
						downTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						upX = event.getX();
						upRawX = event.getRawX();
						upY = event.getY();
						upRawY = event.getRawY();
						upTime = System.currentTimeMillis();
						break;
				}
				// Returning false leaves the event unconsumed, so the container's own touch
				// handling still runs.
				return false;
			}
		});
	}

	private void reportExposure(final Context context,final List clickableViews) {
		container.post(new Runnable() {
			@Override
			public void run() {
				int[] location = new int[2];
				container.getLocationOnScreen(location);
				int left = location[0];
				int top = location[1];
				// Edges are in screen pixels: at location (0, 200) with size 1080 by 600 the box
				// is left 0, top 200, right 1080, bottom 800.
				int right = left + container.getWidth();
				int bottom = top + container.getHeight();
				PointReportEntry pointReportEntry = new PointReportEntry();
				pointReportEntry.setAdltx(left);
				pointReportEntry.setAdlty(top);
				pointReportEntry.setAdrbx(right);
				pointReportEntry.setAdrby(bottom);
				AdClickReporter.reportExposure(bidObject.getIurl(), context, bidObject, pointReportEntry);
				bindClickListeners(clickableViews);
			}
		});
		// onADExposed is signalled as soon as the report is scheduled, not after it has been sent.
		handler.sendEmptyMessage(2);
	}

	private void bindClickListeners(List clickableViews) {
		for (int i = 0; i < clickableViews.size(); i++) {
			// setOnClickListener replaces any earlier listener, so rebinding on a later attach
			// does not stack handlers.
			final View view = (View) clickableViews.get(i);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendEmptyMessage(3);
					PointReportEntry pointReportEntry = new PointReportEntry();
					// These are the last values the container's touch listener saved: getX/getY
					// are relative to the container, and the raw values are relative to the
					// screen.
					pointReportEntry.setDownx(downX);
					pointReportEntry.setDowny(downY);
					pointReportEntry.setUpx(upX);
					pointReportEntry.setUpy(upY);
					pointReportEntry.setDownPx(downRawX);
					pointReportEntry.setDownPy(downRawY);
					pointReportEntry.setUpPx(upRawX);
					pointReportEntry.setUpPy(upRawY);
					pointReportEntry.setPw(view.getWidth());
					pointReportEntry.setPh(view.getHeight());
					pointReportEntry.setDownTime(downTime);
					pointReportEntry.setUpTime(upTime);
					AdClickReporter.reportClick(NativeClickTracker.this.context, bidObject, pointReportEntry);
				}
			});
		}
	}

	public static class ExposureHandler extends Handler {
		private WeakReference<NativeClickTracker> outerRef;

		public ExposureHandler(NativeClickTracker target) {
			outerRef = new WeakReference<NativeClickTracker>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference lets the tracker be collected while messages are pending; a null
			// listener throws inside the try, and the exception is only printed.
			if (outerRef != null && outerRef.get() != null) {
				try {
					if (msg.what == 2) {
						outerRef.get().listener.onADExposed();
					} else if (msg.what ==3) {
						outerRef.get().listener.onADClicked();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setListener(MyNativeInfoListener listener) {
		this.listener = listener;
	}
}
