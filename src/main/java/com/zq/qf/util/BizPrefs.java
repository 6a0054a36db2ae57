/*
 * Keeps the app's persistent settings as named keys on top of PreferencesUtils. These cover the
 * login session, cached API host lists and the host last used, pending payment records, and the
 * timestamps that gate ads and tips. getInstance creates one instance from the first Context
 * passed to it and reuses it afterwards. Host JSON goes through Gson and reads back as null when
 * it is empty or cannot be parsed. The last-host savers read ServiceApi's current host, so that
 * host must be set before they are called.
 */
package com.zq.qf.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.Hosts;
import com.zq.qf.entity.HostsItem;
import com.zq.qf.entity.LoginRsp;

public class BizPrefs extends PreferencesUtils {

	private static BizPrefs instance = null;
	/**
	 * Creates the shared instance lazily; later calls ignore their context argument.
	 */
	public static BizPrefs getInstance(Context context){
		if(instance == null){
			instance = new BizPrefs(context);
		}
		
		return instance;
	}
	
	private BizPrefs(Context context) {
		super(context);
	}

	public boolean isLogin(){
		// A user counts as logged in when uid is not blank, so logout, which removes uid, makes
		// this false.
		return !Util.isBlank(getString("uid",""));
	}
	
	public String getCid() {
		return getString("cid", "");
	}

	public void setCid(String cid) {
		this.putString("cid", cid);
	}

	public String getSid() {
		return getString("sid", "");
	}

	public String getUid() {
		return getString("uid", "");
	}

	public void setLastVpnTime(long lastVpnTime) {
		this.putLong("last_vpn_time", lastVpnTime);
	}

	public long getLastVpnTime(){
		// When no value is stored the default is the current time, so the time elapsed since it
		// reads as about zero.
		return getLong("last_vpn_time", System.currentTimeMillis());
	}


	public boolean getFirstRun() {
		return getBoolean("first_run", true);
	}
	public void setHasRun() {
		this.putBoolean("first_run", false);		
	}	
	public String getMaskMobileNum(){
		return getString("mask_mobile_num","");
	}
	public void clearLastVpnTime(){
		this.remove("last_vpn_time");
	}
	public long getLoginTime(){
		// saveLogin stores login_time as a string and this parses it. When it is absent, the
		// current time is turned into a string and parsed back.
		return Long.parseLong(getString("login_time",""+System.currentTimeMillis()));   
		
	}

	//登出时清除保存的登录信息
	public void logout() {
		// Removes the login fields, loginType included, but leaves cid and the cached hosts in
		// place.
		this.remove("uid");
		this.remove("sid");
		this.remove("mask_mobile_num");
		this.remove("login_time");
		this.remove("unionId");
		this.remove("loginType");
	}

	public void saveLogin(LoginRsp rsp) {
		// loginType is not written here; saveLoginType stores it separately.
		this.putString("sid", rsp.getSid());
		this.putString("uid", rsp.getUid());
		this.putString("mask_mobile_num", rsp.getMaskMobileNum());
		this.putString("login_time", rsp.getLoginTime());
		this.putString("unionId", rsp.getUnionId());
	}

	//缓存服务器配置的api
	public Hosts getHosts() {
		String json = getString("hostJson", "");
		// Returns null both when nothing is cached and when Gson cannot parse the stored JSON.
		if(TextUtils.isEmpty(json)){
			return null;
		}else {
			try {
				Hosts hosts = new Gson().fromJson(json, Hosts.class);
				return hosts;
			} catch (Exception e) {
				return null;
			}
		}
	}

	public Long getHostExpired() {
		return getLong("hostExpired", 0L);
	}

	public void saveHosts(String json) {
		putString("hostJson", json);
		// hostExpired records when the hosts were saved, not a moment in the future.
		putLong("hostExpired", System.currentTimeMillis());
	}
	public void saveHosts(Hosts hostsItem) {
		putString("hostJson", new Gson().toJson(hostsItem));
		putLong("hostExpired", System.currentTimeMillis());
	}
	public void removeHosts() {
		remove("hostJson");
		remove("hostExpired");
	}


	public void saveLastHost() {
		// Returns without saving when ServiceApi has no current host; otherwise stores that host
		// as JSON under lastHost.
		if(ServiceApi.getInstance().getCurrentHostItem()==null)
			return;
		try {
			putString("lastHost", new Gson().toJson(ServiceApi.getInstance().getCurrentHostItem()));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public HostsItem getLastHost() {
		String json = getString("lastHost", "");
		if(TextUtils.isEmpty(json)){
			return null;
		}else {
			try {
				HostsItem hosts = new Gson().fromJson(json, HostsItem.class);
				return hosts;
			} catch (Exception e) {
				return null;
			}
		}
	}

	public long getLocalExpire(String mark) {
		// The key depends on mark: mark "api" reads "api_hostExpired", and the default is 0 when
		// nothing was saved.
		return Long.valueOf(getLong(mark+"_hostExpired", 0L));
	}

	public void saveLocalExpire(String mark, long timeInMillis) {
		putLong(mark+"_hostExpired", timeInMillis);
	}

	public int getLoginType() {
		return getInt("loginType", 0);
	}
	public void saveLoginType(int type) {
		putInt("loginType", type);
	}

	public int getModeType() {
		return getInt("modeType", 0);
	}
	public void setModeType(int type) {
		putInt("modeType", type);
	}
	public boolean getAutoDisConnect(){
		return getBoolean("autoDisConnect", true);
	}
	public void setAutoDisConnect(boolean autoDisConnect){
		putBoolean("autoDisConnect", autoDisConnect);
	}


	public void saveLastHostV2() {
		// Unlike saveLastHost, this stores the current host item directly, without Gson.
		// BlockadeBreaker calls it right after setting the current host.
		if(ServiceApi.getInstance().getCurrentHostItem()==null)
			return;
		try {
			putString("lastHost_v2", ServiceApi.getInstance().getCurrentHostItem());
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public String getLastHostV2() {
		// Returns an empty string when no host has been saved; BlockadeBreaker probes this value
		// as the cached host.
		return getString("lastHost_v2", "");
	}

	/** The member's outbound server as the last expiry reply named it. */
	public void saveOutboundServer(String server) {
		putString("outboundServer", server);
	}

	/** The member's inbound server as the last expiry reply named it. */
	public void saveInboundServer(String server) {
		putString("inboundServer", server);
	}

	public void orderProducer(String orderId, Long eventTime,String pid,String pname) {
		// Each order gets three keys with a shared prefix: orderId "A1" writes event_pay_resultA1,
		// event_pay_resultA1pid and event_pay_resultA1pname.
		putLong("event_pay_result"+orderId, eventTime);
		putString("event_pay_result"+orderId+"pid", pid);
		putString("event_pay_result"+orderId+"pname", pname);
	}

	public Long orderReader(String orderId) {
		// A value of -1 marks an order with no stored event time.
		return getLong("event_pay_result"+orderId, -1L);
	}


	public String getLastPid(String orderId) {
		return getString("event_pay_result"+orderId+"pid", "");
	}
	public String getLastPName(String orderId) {
		return getString("event_pay_result"+orderId+"pname", "");
	}

	public void orderConsumer(String orderId) {
		// Removes all three keys that orderProducer wrote for this order.
		remove("event_pay_result"+orderId);
		remove("event_pay_result"+orderId+"pid");
		remove("event_pay_result"+orderId+"pname");
	}

	public boolean isShowShareTips() {
		return getBoolean("shareTips", true);
	}

	public void setShareTipsFlag() {
		putBoolean("shareTips", false);
	}

	public long getYesterdayRegister() {
		return getLong("Register_Not_Pay_Tommorrow_Open");
	}
	public void saveTodayRegister(long now) {
		putLong("Register_Not_Pay_Tommorrow_Open", now);
	}
	public void cleanRegisterTime(){
		remove("Register_Not_Pay_Tommorrow_Open");
	}

	public long getLastClickUrlTime() {
		// AdManager.interruptAd reads this to hold off ads for an hour after a click.
		return getLong("last_click_url");
	}
	public void saveLastClickUrlTime(Long eventTime) {
		putLong("last_click_url", eventTime);
	}

	public long getLastInsertAdShowTime(String spaceId) {
		// Stored per ad space id; AdManager.interruptInsertAd reads it for its same-day check.
		return getLong("last_insert_time"+spaceId);
	}
	public void saveLastInsertAdShowTime(Long eventTime, String spaceId) {
		putLong("last_insert_time"+spaceId, eventTime);
	}

	public void vpnTipsShowed() {
		putBoolean("vpnTipsShowed",true);
	}
	public boolean getVpnTipsShowed() {
		return getBoolean("vpnTipsShowed");
	}


}
