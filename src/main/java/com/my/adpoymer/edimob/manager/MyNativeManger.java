/*
 * Manages one native slot whose width and height come from the caller rather than from the screen;
 * loadAd passes them, the ids, the listener and this manager to a new EdimobAdapter tagged
 * "_natives". Bid notices, price and readiness go through the public adapter field and fall back
 * to no action, 0 or false while it is null. NativeRender works on the view it is given and needs
 * no adapter.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.edimob.adapter.EdimobAdapter;
import com.my.adpoymer.edimob.adapter.EdimobBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.util.LogUtil;

public class MyNativeManger {
	private Context mContext;
	private String mChannelId;
	private String mAppId ;
	private String mSlotId ;
	private int adwidth ;
	private int adhigh ;
	private MyNativeListener nativeListener;
	public EdimobBaseAdapter adapter = null;
	private String mConfigUid;
	public MyNativeManger(Context mContext, String mChannelId, String mAppId, String mSlotId, String mConfigUid, int adwidth, int adhigh, MyNativeListener nativeListener){
		this.mContext = mContext;
		this.mChannelId = mChannelId;
		this.mAppId = mAppId;
		this.mSlotId = mSlotId;
		this.adwidth = adwidth;
		this.adhigh = adhigh;
		this.nativeListener = nativeListener;
		this.mConfigUid = mConfigUid;
	}
	
	public void loadAd(){

		// the adapter assigns itself to this manager once loaded
		new EdimobAdapter(mContext, mChannelId, mAppId, mSlotId, mConfigUid, adwidth, adhigh, "_natives", nativeListener, null, null, null, null, null, this, null, 0);
	}

	public void NativeRender(View view){
		// A null view, or any view that is not a MobAdView, is ignored; only a MobAdView has
		// render called on it.
		if (view==null){
			return;
		}
		if (view instanceof MobAdView){
			((MobAdView) view).render();
		}
	}

	/**
	 * Empty, as is NativeDestory, so resuming or destroying a view takes no action here.
	 */
	public void NativeResume(View view){
	}

	public void NativeDestory(View view){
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
			// Negative prices become 0, e.g. a price of -1 returns 0.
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
		if (adapter!=null){
			isexist = true;
			LogUtil.log("adapter not null , is ");
		}else{
			LogUtil.log("adpter is null");
		}
		return isexist;
	}
	

	
}
