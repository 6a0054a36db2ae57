/*
 * Manages one full-screen "_video" ad: loadAd passes the screen width and height, the ids, the
 * listener and this manager to a new EdimobAdapter. Lifecycle calls, bid notices, price, show and
 * readiness all go through the public adapter field. While that field is null they are skipped or
 * return 0 or false.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.my.adpoymer.edimob.adapter.EdimobAdapter;
import com.my.adpoymer.edimob.adapter.EdimobBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.util.LogUtil;

public class MyVideoManger {
	private Context mContext;
	private String mChannelId;
	private String mAppId ;
	private String mSlotId ;
	private MyVideoListener videoListener;
	public EdimobBaseAdapter adapter = null;
	private String mConfigUid;
	public MyVideoManger(Context context, String channelId, String appId, String slotId, String configUid,String skipText,String closeText,int countDown,int privacy,MyVideoListener videoListener){
		this.mContext = context;
		this.mChannelId = channelId;
		this.mAppId = appId;
		this.mSlotId = slotId;
		this.videoListener = videoListener;
		this.mConfigUid = configUid;
	}
	public void loadAd(){
		// The size is the display in pixels as read when loadAd runs, so a rotation between loads
		// changes it.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// the adapter assigns itself to this manager once loaded
		new EdimobAdapter(mContext, mChannelId, mAppId, mSlotId, mConfigUid, dm.widthPixels, dm.heightPixels, "_video", videoListener, null, null, this, null, null, null, null, 0);
	}

	public void onResume(){
		if (adapter!=null){
			adapter.onResume();
		}
	}

	public void onPause(){
		if (adapter!=null){
			adapter.onPause();
		}
	}

	public void onDestory(){
		if (adapter!=null){
			// Destroying delegates to the adapter's load method; the field stays set, so isReady
			// keeps returning true.
			adapter.load();
		}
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
			// Negative prices are reported as 0.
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
		// Only checks that the adapter field is set, and unlike the other managers it logs
		// nothing.
		if (adapter!=null){
			isexist = true;
		}
		return isexist;
	}
	


	public void showAd(){
		if(adapter != null){
			adapter.show();
		}
	}
}
