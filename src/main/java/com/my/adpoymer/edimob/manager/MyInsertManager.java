/*
 * Holds the ids, config uid and listener for one "_insert" slot, and loadAd passes them with this
 * manager to a new EdimobAdapter2 at a fixed 300dp square size. The other methods forward bid
 * notices, price, show and release to the public adapter field. While that field is null they do
 * nothing, or return 0 or false.
 */
package com.my.adpoymer.edimob.manager;

import android.content.Context;

import com.my.adpoymer.edimob.adapter.EdimobAdapter2;
import com.my.adpoymer.edimob.adapter.EdimobBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

public class MyInsertManager {
	private Context mContext;
	private String mChannelId;
	private String mAppId ;
	private String mSlotId ;
	private MyInsertListener insertListener;
	public EdimobBaseAdapter adapter = null;
	private String mConfigUid;
	public MyInsertManager(Context mContext, String mChannelId, String mAppId, String mSlotId, String mConfigUid, MyInsertListener insertListener){
		this.mContext = mContext;
		this.mChannelId = mChannelId;
		this.mAppId = mAppId;
		this.mSlotId = mSlotId;
		this.insertListener = insertListener;
		this.mConfigUid = mConfigUid;
	}
	
	public void loadAd(){
		// the adapter assigns itself to this manager once loaded
		new EdimobAdapter2(mContext, mChannelId, mAppId, mSlotId, mConfigUid, DensityUtil.dip2px(mContext,300f), 
				DensityUtil.dip2px(mContext,300f), "_insert", insertListener, null, this, null, null, null, null, null, 0);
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
			// Clamped so a negative adapter price reports 0.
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
	
	public void destoryAd(){
		if(adapter != null){
			adapter.load();
		}
	}
	
	public void showAd(){
		if(adapter != null){
			// Before the adapter field is set this does nothing, so isReady is the check to make
			// first.
			adapter.show();
		}
	}
}
