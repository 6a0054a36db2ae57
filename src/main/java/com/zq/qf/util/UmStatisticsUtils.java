/*
 * Sends usage, error and payment events to the Umeng analytics agent, and for some host failures
 * also to the Bugly crash reporter. The daily-user methods store today's date in BizPrefs under a
 * key made of the user's uid plus an ACTION_ constant. That way each logged-in user counts once
 * per day per action, while the plain count events fire on every call. The host-error methods
 * build an attribute map, then complete it in a callback once IPUtil's asynchronous IP lookup
 * finishes. Most methods return early when Util reports no network, and several payment methods
 * swallow exceptions.
 */
package com.zq.qf.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.AdvInfo;
import com.zq.qf.entity.IPInfo;
import com.zq.qf.ui.AppApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * 关于友盟的统计分析
 *
 */
public class UmStatisticsUtils {

    /**
     * These values are suffixes for the per-user preference keys that hold the last date each
     * daily event was sent; changing one makes every user count again on their next call.
     */
    public static final String ACTION_CONNECT_SUCCESS = "ACTION_CONNECT_SUCCESS";
    public static final String ACTION_CONNECT_FAILED = "ACTION_CONNECT_FAILED";
    public static final String ACTION_CLICK_HELP = "ACTION_CLICK_HELP";
    public static final String ACTION_CLICK_BANNER = "ACTION_CLICK_BANNER";

    /**
     * 记录用户当日连接成功玩家统计，用于用户量统计
     *
     * @param context
     */
    public static void connectSuccessUser(Context context) {
        // The count event fires on every call, logged in or not; only the unique-user event below
        // requires a login.
        MobclickAgent.onEvent(context, "connect__success_num");
        BizPrefs prefs = BizPrefs.getInstance(context);
        if (prefs.isLogin()) {
            // For example, uid "42" reads key "42ACTION_CONNECT_SUCCESS". If it holds null or an
            // earlier date, today's date is stored and connect_success_user is sent; later calls
            // the same day find a match and send nothing.
            String oldTime = prefs.getString(prefs.getUid() + ACTION_CONNECT_SUCCESS, null);
            if (!DateUtils.getTodayYyMmDd().equals(oldTime)) {
                prefs.putString(prefs.getUid() + ACTION_CONNECT_SUCCESS, DateUtils.getTodayYyMmDd());
                MobclickAgent.onEvent(context, "connect_success_user");
            }
        }
    }

    /**
     * 连接失败的记录
     * 记录用户当日连接失败的玩家统计，用于用户量统计
     *
     * @param context
     */
    public static void connectFailedUser(Context context, String errorCode) {
        BizPrefs prefs = BizPrefs.getInstance(context);
        if (prefs.isLogin()) {
            // Unlike connectSuccessUser, the failure count is sent only for logged-in users, with
            // errorCode as the event label.
            MobclickAgent.onEvent(context, "connect_failed_num", errorCode);
            String oldTime = prefs.getString(prefs.getUid() + ACTION_CONNECT_FAILED, null);
            if (!DateUtils.getTodayYyMmDd().equals(oldTime)) {
                prefs.putString(prefs.getUid() + ACTION_CONNECT_FAILED, DateUtils.getTodayYyMmDd());
                MobclickAgent.onEvent(context, "connect_failed_user");
            }
        }
    }

    /**
     * 点击查看帮助页面的事件
     *
     * @param context
     */
    public static void helpClickUser(Context context) {
        BizPrefs prefs = BizPrefs.getInstance(context);
        // 点击次数
        MobclickAgent.onEvent(context, "help_index_click_num");
        // 点击用户数上报
        if (prefs.isLogin()) {
            // Same once-per-day pattern as connectSuccessUser, keyed with ACTION_CLICK_HELP; the
            // click count above is sent even when logged out.
            String oldTime = prefs.getString(prefs.getUid() + ACTION_CLICK_HELP, null);
            if (!DateUtils.getTodayYyMmDd().equals(oldTime)) {
                prefs.putString(prefs.getUid() + ACTION_CLICK_HELP, DateUtils.getTodayYyMmDd());
                MobclickAgent.onEvent(context, "help_index_click_user");
            }
        }
    }

    /**
     * 广告位点击的统计
     */
    public static void bannerClickUser(AdvInfo bannerInfo, Context context) {
        BizPrefs prefs = BizPrefs.getInstance(context);
        Map<String, String> map = new HashMap<>();
        // 点击广告总次数统计
        MobclickAgent.onEvent(context, "banner_click", bannerInfo.getPriority() + "-" + bannerInfo.getTitle());
        // 点击用户数上报
        if (prefs.isLogin()) {
            String oldTime = prefs.getString(prefs.getUid() + ACTION_CLICK_BANNER, null);
            if (!DateUtils.getTodayYyMmDd().equals(oldTime)) {
                prefs.putString(prefs.getUid() + ACTION_CLICK_BANNER, DateUtils.getTodayYyMmDd());
                map.put("click_user", "1");
                MobclickAgent.onEvent(context, "banner_click_user");
            }
        }

    }

    /**
     * 静态域名出错时候的统计
     *
     * @param context
     */
    public static void staticHostError(final Context context, String staticHost, String statisticsFailStr) {
        // With no network nothing is recorded or sent for this error.
        if (!Util.netConnected(context)){
            return;
        }
        // final because the callback below fills the rest of the map later, possibly on another
        // thread once the lookup completes.
        final Map<String, Object> map = new HashMap<>();
        map.put("host", staticHost);
        map.put("desc", statisticsFailStr);
        CompletableFuture<IPInfo> ipAsync = IPUtil.getIpAsync();
        try {
            ipAsync.thenAccept(new Consumer<IPInfo>() {
                @Override
                public void accept(IPInfo ipInfo) {
                    // A null lookup result is replaced by a placeholder IPInfo, so the four
                    // getters below still have an object to read from.
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "staticHostError , ipinfo =" + ipInfo);
                    map.put("user_ip", ipInfo.getIp());
                    map.put("user_isp", ipInfo.getIsp());
                    map.put("user_regionName", ipInfo.getRegionName());
                    map.put("city", ipInfo.getCity());
                    // The scene tag is set before posting so that this exception report carries
                    // it; the message embeds the whole map as text via Util.map2String.
                    CrashReport.setUserSceneTag(context, 249796);
                    CrashReport.postCatchedException(new Throwable("CDN地址报错了：" + Util.map2String(map)));

                    MobclickAgent.onEventObject(context, "static_host_error", map);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个地址错误统计
     *
     * @param context
     */
    synchronized public static void singleHostError(final Context context, final String erroHost, String error) {
        // synchronized only serializes building the map and registering the callback; the callback
        // may run after the lock is released.
        if (!Util.netConnected(context)){
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("error_host", erroHost);
        map.put("error_info", error);
        CompletableFuture<IPInfo> ipAsync = IPUtil.getIpAsync();

        try {
            ipAsync.thenAccept(new Consumer<IPInfo>() {
                @Override
                public void accept(IPInfo ipInfo) {
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "singleHostError , ipinfo =" + ipInfo + ",erroHost =" + erroHost);
                    map.put("user_ip", ipInfo.getIp());
                    map.put("user_isp", ipInfo.getIsp());
                    map.put("user_regionName", ipInfo.getRegionName());
                    map.put("city", ipInfo.getCity());
                    // Only Umeng receives this report; no Bugly exception is posted for a single
                    // failing host.
                    MobclickAgent.onEventObject(context, "host_error", map);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void allHostError(final Context context) {
        if (!Util.netConnected(context)){
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        CompletableFuture<IPInfo> ipAsync = IPUtil.getIpAsync();
        try {
            ipAsync.thenAccept(new Consumer<IPInfo>() {
                @Override
                public void accept(IPInfo ipInfo) {
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "allHostError , ipinfo =" + ipInfo);
                    map.put("user_ip", ipInfo.getIp());
                    map.put("user_isp", ipInfo.getIsp());
                    map.put("user_regionName", ipInfo.getRegionName());
                    map.put("city", ipInfo.getCity());
                    // Here the Umeng event is sent before the Bugly report, the reverse order of
                    // staticHostError.
                    MobclickAgent.onEventObject(context, "all_host_error", map);
                    CrashReport.setUserSceneTag(context, 249711);
                    CrashReport.postCatchedException(new Throwable("所有域名不可用：" + Util.map2String(map)));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConponsError(final Context context, Exception e) {
        if (!Util.netConnected(context)){
            return;
        }
        // The event goes out with an empty attribute map, and the exception itself goes only to
        // Bugly.
        HashMap<String, Object> params = new HashMap<>();
        CrashReport.setUserSceneTag(context, 349711);
        CrashReport.postCatchedException(e);
        MobclickAgent.onEventObject(context, "showconponsError", params);
    }

    public static void addAlias(String userNo) {
    }

    public static void deleteAlias(String userNo) {
    }


    //关于支付统计

    /**
     * 错误的上报
     *
     * @param payType   如支付宝和微信
     * @param errorCode 返回的CODE
     */
    public static void payError(Context context, String payType, String errorCode, String errorReason) {
        // There is no network check here, and the uid is read without checking isLogin.
        BizPrefs prefs = BizPrefs.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", prefs.getUid());
        map.put("pay_type", payType);
        map.put("error_code", errorCode);
        map.put("reason", errorReason);
        MobclickAgent.onEventObject(context, "pay_error", map);
    }

    public static void loadMemberPageSuccess(Context context, long loadTime) {
        if (!Util.netConnected(context)){
            return;
        }
        // Any exception while reading prefs or the current host is printed and the event is
        // skipped.
        try {
            String uid = BizPrefs.getInstance(context).getUid();
            // Milliseconds are rounded up to whole seconds: 1500 gives 2, 1000 gives 1 and 0 gives
            // 0. The result is sent as text such as "2S".
            int time = (int) Math.ceil(loadTime / 1000d);
            Map<String, Object> map = new HashMap<>();
            map.put("host", ServiceApi.getInstance().getCurrentHostItem());
            map.put("uid", uid);
            map.put("Load_Time", time + "S");
            map.put("QuDao", AppApplication.chn);
            MobclickAgent.onEventObject(context, "Loading_Member_Page_Success", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadMemberPageFail(Context context, long loadTime, String errorMes) {
        if (!Util.netConnected(context)){
            return;
        }
        try {
            String uid = BizPrefs.getInstance(context).getUid();
            // Same rounding as loadMemberPageSuccess; Erro_Cause is the only extra attribute.
            int time = (int) Math.ceil(loadTime / 1000d);
            Map<String, Object> map = new HashMap<>();
            map.put("host", ServiceApi.getInstance().getCurrentHostItem());
            map.put("uid", uid);
            map.put("Load_Time", time + "S");
            map.put("QuDao", AppApplication.chn);
            map.put("Erro_Cause", errorMes);
            MobclickAgent.onEventObject(context, "Loading_Member_Page_Fail", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页注册非付费用户,明天开始尝试买会员
     *
     * @param context
     */
    public static void tomorrowOpen(Context context) {
        if (!Util.netConnected(context)){
            return;
        }
        try {
            // Only uid and channel are sent; there is no host attribute, unlike the member-page
            // events.
            String uid = BizPrefs.getInstance(context).getUid();
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("QuDao", AppApplication.chn);
            MobclickAgent.onEventObject(context, "Register_Not_Pay_Tommorrow_Open", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 会员列表首页进入到付费页面，可查看到的价格列表
     *
     * @param context
     */
    public static void enterVipPage(Context context) {
        if (!Util.netConnected(context)){
            return;
        }
        // Not wrapped in try, so an exception from BizPrefs or ServiceApi reaches the caller.
        String uid = BizPrefs.getInstance(context).getUid();
        Map<String, Object> map = new HashMap<>();
        map.put("host", ServiceApi.getInstance().getCurrentHostItem());
        map.put("uid", uid);
        MobclickAgent.onEventObject(context, "enter_vip_page", map);
    }

    /**
     * 尝试进入到付费页面但是由于没有登录引起的
     *
     * @param context
     */
    public static void tryEnterVipPageWithoutLogin(Context context) {
        if (!Util.netConnected(context)){
            return;
        }
        // cid is sent in place of uid because this event records attempts made without a login.
        String cid = BizPrefs.getInstance(context).getCid();
        Map<String, Object> map = new HashMap<>();
        map.put("host", ServiceApi.getInstance().getCurrentHostItem());
        map.put("cid", cid);
        MobclickAgent.onEventObject(context, "try_enter_vip_page_without_login", map);
    }

    /**
     * 点击选择某个付费项目时候的统计
     *
     * @param context
     * @param pid
     */
    public static void userSelectProd(Context context, String pid, String pName) {
        if (!Util.netConnected(context)){
            return;
		}
        // Any exception here is caught and discarded without logging, so a failed report does not
        // propagate to the caller.
        try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			map.put("pid", pid);
			map.put("pName", pName);
			MobclickAgent.onEventObject(context, "select_pid", map);
		} catch (Exception e) {
		}
    }

    /**
     * 用户已经进入到购买流程
     *
     * @param context
     */
    public static void clientBuyNow(Context context, String pid, String pName) {
        if (!Util.netConnected(context)){
            return;
		}
        try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			map.put("pid", pid);
			map.put("pName", pName);
			MobclickAgent.onEventObject(context, "click_buy_now", map);
		} catch (Exception e) {
		}
    }

    /**
     * 点击阅读《会员自助服务协议》的时候的统计
     *
     * @param context
     */
    public static void clickPrivacy(Context context, String host) {
        if (!Util.netConnected(context)){
            return;
		}
		try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			// The host argument is sent as privacyUrl, separate from the current service host
			// stored under "host".
			map.put("privacyUrl", host);
			MobclickAgent.onEventObject(context, "click_privacy", map);
		} catch (Exception e) {
		}
    }

    /**
     * 客户端点击支付之后由于某种原因得不到支付二维码等问题
     *
     * @param context
     * @param pid
     */
    public static void orderFail(Context context, String pid, String pName, String errorCode) {
        if (!Util.netConnected(context)){
            return;
		}
        try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			map.put("pid", pid);
			map.put("pName", pName);
			// errorCode is the only attribute that distinguishes this event from order_success.
			map.put("errorCode", errorCode);
			MobclickAgent.onEventObject(context, "order_fail", map);
		} catch (Exception e) {
			;
		}
    }

    /**
     * 客户端点击支付之后成功拉取到了支付的二维码
     *
     * @param context
     * @param pid
     */
    public static void orderSuccess(Context context, String pid, String pName) {
        if (!Util.netConnected(context)){
            return;
		}
        try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			map.put("pid", pid);
			map.put("pName", pName);
			MobclickAgent.onEventObject(context, "order_success", map);
		} catch (Exception e) {
		}
    }

    public static void payResult(Context context, String pid, boolean paySuccess, String pName) {
        if (!Util.netConnected(context)){
            return;
		}
        try {
			String uid = BizPrefs.getInstance(context).getUid();
			Map<String, Object> map = new HashMap<>();
			map.put("host", ServiceApi.getInstance().getCurrentHostItem());
			map.put("uid", uid);
			map.put("pid", pid);
			map.put("pName", pName);
			// One method covers both outcomes: the flag picks the event name, pay_success or
			// pay_fail, and the attributes are the same.
			MobclickAgent.onEventObject(context, paySuccess ? "pay_success" : "pay_fail", map);
		} catch (Exception e) {
		}
    }
}
