/*
 * Wraps one banner slot: the constructor only stores the ids, config uid, listener and fetchAdOnly
 * flag, and loadAd hands them with this manager to a new EdimobAdapter2. Every other method works
 * through the public adapter field, which nothing in this class assigns. While it stays null, the
 * bid notices, showBanner and destoryAd do nothing, getEcpm returns 0, isReady returns false and
 * getBannerview returns null.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.adapter.EdimobAdapter2;
import com.my.adpoymer.edimob.adapter.EdimobBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

public class MyBannerManager {
	private Context mContext;
	private String mChannelId;
	private String mAppId ;
	private String mSlotId ;
	private MyBannerListener bannerListener;
	/**
	 * Public so code outside this class can set it; each method below checks it for null before
	 * using it.
	 */
	public EdimobBaseAdapter adapter = null;
	private String mConfigUid;
	private  int fetchAdOnly;
	public MyBannerManager(Context context,String channelId, String appId, String slotId, String configUid, int fetchAdOnly, MyBannerListener bannerListener){
		this.mContext = context;
		this.mChannelId = channelId;
		this.mAppId = appId;
		this.mSlotId = slotId;
		this.bannerListener = bannerListener;
		this.mConfigUid = configUid;
		this.fetchAdOnly = fetchAdOnly;
	}


	public void loadAd(){
		// The banner spans the full screen width in pixels and is 50dp tall once
		// DensityUtil.dip2px turns that into pixels.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// the adapter assigns itself to this manager once loaded
		new EdimobAdapter2(mContext, mChannelId, mAppId, mSlotId, mConfigUid, dm.widthPixels, DensityUtil.dip2px(mContext,50f), "_banner", bannerListener, null, null, null, this, null, null, null, fetchAdOnly);

	}
	/**
	 * 设置未胜利报价的竞价
	 */
	public void setlossNotice(int ecpm,int reason){
		if (adapter!=null){

			adapter.onAdTouch(ecpm,reason);
		}
	}

	/**
	 * 如果竞价成功，调用此方法
	 */
	public void setWinNotice(int ecpm){
		if (adapter!=null){
			adapter.onVisibilityChanged(ecpm);
		}
	}

	/**
	 * 返回当前adapter ecpm
	 */
	public int getEcpm(){
		if (adapter!=null){
			// Negative prices are clamped to 0: a price of -5 reports 0, and one of 120 reports
			// 120.
			return Math.max(adapter.getPrice(), 0);
		}
		LogUtil.log("为空啊啊");
		return 0;
	}

	public void showBanner(ViewGroup viewGroup){
		if (adapter!=null){
			adapter.bindContainer(viewGroup);
		}

	}



	/**
	 * 返回是否准备好了
	 */
	public boolean isReady(){
		boolean isexist = false;
		if (adapter!=null){
			isexist = true;
			LogUtil.log("adapter not null , is ");
		}else{
			LogUtil.log("adpter is null or logic error");
		}
		return isexist;
	}

	/**
	 * 释放当前对象
	 */
	public void destoryAd(){
		if(adapter != null){
			// Delegates to the adapter's load method and leaves the field set, so isReady still
			// returns true afterwards.
			adapter.load();
		}
	}

	public View getBannerview(){
		View view = null;
		if (adapter!=null){
			view = adapter.getView();
		}
		return view;
	}
}
