/*
 * Loads a full-screen "_open" ad through EdimobAdapter2, passing in the container given to the
 * constructor and this manager. Two load paths share one fetchAdOnly field: loadAd sets it to 0
 * and loadAdOnly sets it to 1 before building the adapter. isReady and showSplash both require the
 * flag to be non-zero and the public adapter field to be set. They therefore only take effect
 * after loadAdOnly, and the most recent load call decides the mode.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.adapter.EdimobAdapter2;
import com.my.adpoymer.edimob.adapter.EdimobBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.util.LogUtil;

public class MySplashManager {
	private Context mContext;
	private String mChannelId;
	private String mAppId ;
	private String mSlotId ;
	private ViewGroup viewGroup;
	private MySplashListener mySplashListener;
	public EdimobBaseAdapter adapter = null;
	private String mConfigUid;
	private int fetchAdOnly;
	public MySplashManager(Context mContext, String mChannelId, String mAppId, String mSlotId, String mConfigUid, ViewGroup viewGroup, MySplashListener mySplashListener){
		this.mContext = mContext;
		this.mChannelId = mChannelId;
		this.mAppId = mAppId;
		this.mSlotId = mSlotId;
		this.viewGroup = viewGroup;
		this.mySplashListener = mySplashListener;
		this.mConfigUid = mConfigUid;
	}
	public void loadAd(){
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Set before the adapter is built because it is passed in as the last constructor
		// argument.
		fetchAdOnly = 0;
		// the adapter assigns itself to this manager once loaded
		new EdimobAdapter2(mContext, mChannelId, mAppId, mSlotId, mConfigUid, dm.widthPixels, dm.heightPixels, "_open", mySplashListener, viewGroup, null, null, null, this, null, null, fetchAdOnly);
	}

	public void loadAdOnly(){
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		fetchAdOnly = 1;
		new EdimobAdapter2(mContext, mChannelId, mAppId, mSlotId, mConfigUid, dm.widthPixels, dm.heightPixels, "_open", mySplashListener, viewGroup, null, null, null, this, null, null, fetchAdOnly);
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
			return Math.max(adapter.getPrice(), 0);
		}
		LogUtil.log("为空啊啊");
		return 0;
	}
	
	/**
	 * 返回是否准备好了
	 */
	public boolean isReady(){
		boolean isexist = false;
		// After loadAd the flag is 0, so this returns false even when an adapter is set.
		if (adapter!=null&&fetchAdOnly!=0){
			isexist = true;
			LogUtil.log("adapter not null , is ");
		}else{
			LogUtil.log("adpter is null or logic error");
		}
		return isexist;
	}
	
	public void showSplash(ViewGroup viewGroup){
		if(adapter != null&&fetchAdOnly!=0){
			// The container given here goes to the adapter's unbindContainer and is separate from
			// the one passed at construction.
			adapter.unbindContainer(viewGroup);
		}
	}
}
