/*
 * Wraps every backend request of the app as an RxJava Observable and builds signed H5 page URLs,
 * through one shared ServiceApi instance. A request method checks that the Retrofit service
 * exists, merges the caller's values into a common parameter map (getParam, getParamWithLogin or
 * the encrypted getInitializeParam), adds an MD5 sign, hands the map to IService and passes the
 * result through setSubscribe for threading. The service and the host it points at are set
 * together by setCurrentHostItem, which must run before requests; until then most methods emit
 * ServiceNoInitThrowable. forceFail and forceSuccess keep a shared failure marker that install
 * checks first.
 */
package com.zq.qf.biz.api;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zq.qf.biz.protocol.AesUtil;
import com.zq.qf.biz.protocol.MDUtil;
import com.zq.qf.biz.protocol.ParameterUtil;
import com.zq.qf.entity.AdInfoResponse;
import com.zq.qf.entity.Env;
import com.zq.qf.entity.LoginDevicesResponse;
import com.zq.qf.entity.MeiyueAd;
import com.zq.qf.entity.PopupConfigResponse;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.entity.ResponseDataB;
import com.zq.qf.entity.ReviewActivityResponse;
import com.zq.qf.entity.Version;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.Logger;
import com.zq.qf.util.Util;
import com.zq.qf.util.ZouQi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServiceApi {

    //请求兜底的域名检测
    public static String aHost = "https://223.5.5.5/resolve?name=i.api-host.example&type=16";
    /**
     * Further lookups of the same name and record type as aHost; type 16 is the DNS TXT record
     * type.
     */
    public static String bHost =  "https://doh.pub/dns-query?name=i.api-host.example&type=16";
    public static String cHost = "https://223.6.6.6/resolve?name=i.api-host.example&type=16";

    /**
     * Stays null until setCurrentHostItem runs; the request methods that check it return an error
     * Observable instead of calling through it.
     */
    protected IService service;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static ServiceApi serviceApi;

    //当前使用的域名
    private String currentHostItem = null;

    private int currentIndex = -1;

    private boolean isForceUpdate;

    public String getCurrentHostItem() {
        return currentHostItem;
    }

    //设置当前实际地址的同时，替换当前service
    public void setCurrentHostItem(String currentHostItem) {
        this.currentHostItem = currentHostItem;
        service = ServiceManager.getInstance().getRetrofit(currentHostItem).create(IService.class);
    }

    /**
     * The lock is taken on every call, so two threads asking at once for the first time still get
     * the same instance.
     */
    public static ServiceApi getInstance() {
        synchronized (ServiceApi.class) {
            if (serviceApi == null) {
                serviceApi = new ServiceApi();
            }
            return serviceApi;
        }
    }

    //标记需要强制更新域名
    private boolean forceUpdateHost() {
        // Always returns true after setting the flag.
        isForceUpdate = true;
        return true;
    }

    /**
     * Of the request methods, only install also checks the failure marker from forceFail, so it
     * fails after a failed host lookup even when a service is set. Its parameters are encrypted
     * into a single field by getInitializeParam rather than sent in plain form.
     */
    public Observable install(Map<String, String> params) {
        if (serviceNoInitThrowable != null) {
            return Observable.error(serviceNoInitThrowable);
        }
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.getInstall(getInitializeParam(params)));
    }

    public Observable login(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        // getParam adds the common fields without uid, so this request does not depend on a stored
        // login.
        return setSubscribe(service.getLogin(getParam(params)));
    }

    public Observable<Version> aupdate(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.getAupdate(getParam(params)));
    }

    public Observable sendCode(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.getCode(getParam(params)));
    }


    public Observable hwOrder(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        // The order, payment-callback, login and bind calls use getParamWithLogin, so the stored
        // uid, cid and sid from BizPrefs are part of the signed map.
        return setSubscribe(service.hwOrder(getParamWithLogin(params)));
    }

    public Observable qfAorder(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.qfAorder(getParamWithLogin(params)));
    }

    public Observable qfWxAorder(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.qfWxAorder(getParamWithLogin(params)));
    }

    public Observable huaweiPayCallBack(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.huaweiPayCallBack(getParamWithLogin(params)));
    }

    public Observable hwLogin(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.hwLogin(getParamWithLogin(params)));
    }

    public Observable honorLogin(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.honorLogin(getParamWithLogin(params)));
    }

    public Observable<ResponseCode> honorReport(String clickTime, String downloadTime, String installTime, String clickid, Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }

        // An empty map is replaced as well as a null one, so the caller's map is written to only
        // when it already has entries.
        if (params == null || params.isEmpty()) {
            params = new HashMap<>();
        }
        params.put("clickTime", clickTime);
        params.put("downloadTime", downloadTime);
        params.put("installTime", installTime);

        try {
            // clickid is read as a JSON object, and each member is copied as a string and
            // overwrites a key of the same name. For example, {"a":"1","clickTime":"9"} adds a=1
            // and turns clickTime into "9". If parsing fails, or the JSON is not an object, or a
            // value is not a primitive, the exception is only printed; entries already copied
            // stay, and the request is still sent.
            String arg = clickid;
            if (!TextUtils.isEmpty(arg)) {
                //获取JsonObject
                JsonElement jsonElement = JsonParser.parseString(arg);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                //遍历JsonObject,获取参数的key-value
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
                System.out.println("解析结果：" + params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return setSubscribe(service.honorReport(getParamWithLogin(params)));
    }

    public Observable honorPayCallBack(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.honorPayCallBack(getParamWithLogin(params)));
    }

    public Observable hwBind(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.hwBind(getParamWithLogin(params)));
    }

    public Observable accountThirdBind(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.accountThirdBind(getParamWithLogin(params)));
    }

    /**
     * checkMobileBind, userTime, setMsgRead, umengBind, loginOut and showScenePopup call the
     * service directly. They require setCurrentHostItem to have run first, or the call throws a
     * NullPointerException instead of returning an error Observable.
     */
    public Observable<ResponseDataB> checkMobileBind(Map<String, String> params) {
        return setSubscribe(service.checkMobileBind(getParamWithLogin(params)));
    }

    public Observable userTime(Map<String, String> params) {
        return setSubscribe(service.getUserTime(getParam(params)));
    }


    /**
     * cid is always put, but uid and sid only when non-empty. When s is empty, the sid sent is the
     * "" that getBasicsMap supplies, because caller keys override the common ones only when
     * present.
     */
    public Observable initPage(String c, String s, String u) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", c);
        if (u != null && !"".equals(u)) {
            params.put("uid", u);
        }

        if (s != null && !"".equals(s)) {
            params.put("sid", s);
        }
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.initPage(getParam(params)));
    }

    public Observable acquireV3(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.getAcquireV3(getParam(params)));
    }

    public Observable ipList(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.getIpList(getParam(params)));
    }

    public Observable coupons(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.getCoupons(getParam(params)));
    }

    public Observable<PopupConfigResponse> findPopupConfig(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.findPopupConfig(getParam(params)));
    }

    //接口：V2评价有礼活动
    public Observable<ReviewActivityResponse> findReviewActivV2() {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        // The empty map means only the logged-in common fields and the sign are sent.
        HashMap<String, String> param = new HashMap<>();
        return setSubscribe(service.findReviewActivV2(getParamWithLogin(param)));
    }

    //接口：添加评价记录
    public Observable<ResponseCode> addReviewRecordV2(int reviewActivId,
                                                      int scoreValue,
                                                      String content, String userContent) {

        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        Map<String,String> param = new HashMap<>();

        //数字形式的评价活动id
        param.put("reviewActivId",""+reviewActivId);

        //数字形式-用户的点击分数
        param.put("scoreValue",""+scoreValue);


        //文案形式-评分+用户评论文本
        String text = (!TextUtils.isEmpty(content) ? content + "::" : content) + userContent;

        param.put("content", TextUtils.isEmpty(text) ? "无输入" : text);


        Map<String, String> paramWithLogin = getParamWithLogin(param);

        return setSubscribe(service.addReviewRecordV2(paramWithLogin));
    }


    public Observable advInfo(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.getAdvInfo(getParam(params)));
    }

    public Observable metaInfo(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.metaInfo(getParam(params)));
    }

    public Observable setMsgRead(Map<String, String> params) {
        return setSubscribe(service.getMsgRead(getParam(params)));
    }

    public Observable getExpire() {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        // Sends only the logged-in common fields plus the sign.
        return setSubscribe(service.getMemberExpire(getParamWithLogin(new HashMap<>())));
    }

    public Observable findShareActivPackageData(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.findShareActivPackageData(getParamWithLogin(params)));
    }

    public Observable getCouponInfo(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        return setSubscribe(service.getCouponInfo(getParamWithLogin(params)));
    }

    public Observable sharelink(String cid, String sid, String uid) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("请初始化service.目前hostssize"));
        }
        // All three values are put even when null or empty, replacing the common cid and sid.
        Map<String, String> domainparams = new HashMap<String, String>();
        domainparams.put("cid", cid);
        domainparams.put("sid", sid);
        domainparams.put("uid", uid);
        return setSubscribe(service.sharelink(getParam(domainparams)));
    }

    public Observable getLaunchImg(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        // The request carries getBasicsMap as built, with no sign entry, whatever params holds.
        return setSubscribe(service.getLaunchImg(getBasicsMap()));
    }

    public Observable umengBind(Map<String, String> params) {
        return setSubscribe(service.umengBind(getParam(params)));
    }

    public Observable loginOut(Map<String, String> params) {
        return setSubscribe(service.loginOut(getParam(params)));
    }

    public Observable getQuickLogin(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.getQuickLogin(getParam(params)));
    }

    public Observable vipPageInfo(Map<String, String> params) {
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.indexV2(getParamWithLogin(params)));
    }

    /**
     * 广告位信息
     */
    public Observable<AdInfoResponse> checkAdForChn(RequestParmaModel.CheckAdForChnParma params) {
        // The tag comes from the enum constant's name. The map is built before the service check,
        // so building it does not depend on a service.
        Map<String, String> param = new HashMap<>();
        param.put("tag",params.getName());

        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.checkAdForChn(getParamWithLogin(param)));
    }

    /**
     * 广告位的上报
     */
    public Observable<ResponseCode> rewardForAd() {
        Map<String, String> param = new HashMap<>();
        // This report always uses the REWARDED_AD tag.
        param.put("tag", RequestParmaModel.CheckAdForChnParma.REWARDED_AD.getName());
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.rewardForAd(getParamWithLogin(param)));

    }

    /**
     * Goes to the same qfAorder endpoint as qfAorder. clickid is sent under the key token, and the
     * ""+ prefix turns a null clickid into the text "null".
     */
    public Observable<ResponseCode> kzAorder(int payType,
                                             int pid,
                                             String clickid,
                                             long couponId) {
        Map<String,String> param = new HashMap<>();
        param.put("payType",""+payType);
        param.put("pid",""+pid);
        param.put("token",""+clickid);
        param.put("couponId",""+couponId);
        if (service == null) {
            return Observable.error(new ServiceNoInitThrowable("service 未初始化"));
        }
        return setSubscribe(service.qfAorder(getParamWithLogin(param)));
    }

    //历史登陆过的设备
    public Observable<LoginDevicesResponse> findLoginDevices(String uid) {
        Map<String,String> param = getBasicsMap();
        param.put("uid",uid);
        // The sign is computed here by hand, as getParam would, and must be the last entry put so
        // that it covers all the others. This method does not check the service first.
        param.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(param)+ ZouQi.getJNIParamA()));
        return setSubscribe(service.findLoginDevices(param));
    }

    //踢出设备
    public Observable<ResponseCode> logOutDevice(String uid,long logOutCid,String logOutPlatform) {
        Map<String,String> param = getBasicsMap();
        param.put("uid",""+uid);
        param.put("logOutCid",""+logOutCid);
        param.put("logOutPlatform",logOutPlatform);

        // The sign is put last so that uid, logOutCid and logOutPlatform are inside the signed
        // data.
        param.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(param)+ ZouQi.getJNIParamA()));
        return setSubscribe(service.logOutDevice(param));
    }

    //场景弹窗
    public Observable<ResponseCode> scenePopupCreated(String sceneid, String createNum) {
        Map<String, String> param = new HashMap<>();
        param.put("content",createNum);
        // createNum is sent under the key content, together with the logged-in common fields.
        Map<String, String> paramWithLogin = getParamWithLogin(param);

        return setSubscribe(service.scenePopupCreated(paramWithLogin));
    }

    //获取弹窗的广告位
    public Observable<MeiyueAd> showScenePopup() {
        Observable<MeiyueAd> observable = service.showScenePopup(getParamWithLogin(new HashMap<>()));
        return setSubscribe(observable);
    }

    //会员页H5地址
    public String vipInfo(String c, String s, String u) {
        Map<String, String> domainparams = getBasicsMap();
        domainparams.put("cid", c);
        domainparams.put("sid", s);
        domainparams.put("uid", u);

        domainparams.put("hw", Env.isHwIapSupport() + "");
        domainparams.put("honorpayenv", Env.isHonorIapSupport() + "");

        domainparams.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(domainparams) + ZouQi.getJNIParamA()));
        domainparams.put("openJqb", "1");
        StringBuilder builder = new StringBuilder();
        builder.append("https://" + currentHostItem + Defaultcontent.vipLink);

        for (Map.Entry<String, String> entry : domainparams.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        LogUtil.d("ServiceAPi" + builder);
        return builder.toString();
    }

    //H5获取分享链接
    public String buildShareUrl() {
        String path = "/qfh5/invite.html";
        return buildUrlWithMid(path);
    }

    /**
     * Takes cid, sid and uid from BizPrefs instead of arguments. It signs the same set of keys as
     * vipInfo, without openJqb, and appends them after "?" on the given path.
     */
    public  String buildUrlWithMid(String path){
        BizPrefs prefs = BizPrefs.getInstance(AppApplication.getInstance());
        String cid = prefs.getCid();
        String sid = prefs.getSid();
        String uid = prefs.getUid();
        Map<String, String> domainparams = getBasicsMap();
        domainparams.put("cid", cid);
        domainparams.put("sid", sid);
        domainparams.put("uid", uid);
        domainparams.put("hw", Env.isHwIapSupport() + "");
        domainparams.put("honorpayenv", Env.isHonorIapSupport() + "");
        domainparams.put("sign",
                MDUtil.encryptByMD5(ParameterUtil.getSignData(domainparams) +
                        ZouQi.getJNIParamA()));
        StringBuilder builder = new StringBuilder();
        builder.append("https://" + currentHostItem + path + "?");
        for (Map.Entry<String, String> entry : domainparams.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        LogUtil.d("ServiceAPi" + builder);
        return builder.toString();
    }


    public String msg(String c, String s, String u) {
        Map<String, String> domainparams = getBasicsMap();
        domainparams.put("cid", c);
        domainparams.put("sid", s);
        domainparams.put("uid", u);
        domainparams.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(domainparams) + ZouQi.getJNIParamA()));
        StringBuilder builder = new StringBuilder();
        // Uses getBaseUrl, so this URL falls back to Defaultcontent.lastHost when no host has been
        // set yet.
        builder.append(getBaseUrl() + "/msg/index?");
        for (Map.Entry<String, String> entry : domainparams.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        LogUtil.d("ServiceAPi" + builder);
        return builder.toString();
    }

    public String urlSign(String url, String cid, String sid, String uuid) {
        Map<String, String> domainparams = getBasicsMap();
        domainparams.put("cid", cid);
        domainparams.put("sid", sid);
        domainparams.put("uid", uuid);
        domainparams.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(domainparams) + ZouQi.getJNIParamA()));

        // hw is added after the sign and is therefore not part of the signed data.
        domainparams.put("hw", Env.isHwIapSupport() + "");
        StringBuilder builder = new StringBuilder();
        // A url that already contains "?" is used as it is, so it must then end in "?" or "&" for
        // the first appended pair to parse separately.
        if (url.contains("?")) {
            builder.append(url);
        } else {
            builder.append(url + "?");
        }
        for (Map.Entry<String, String> entry : domainparams.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return builder.toString();
    }

    /**
     * With two subscribeOn calls, RxJava runs the subscription on the one nearest the source,
     * Schedulers.io(). Results are delivered on the Android main thread, so subscribers can touch
     * views.
     */
    public Observable setSubscribe(Observable<?> obs) {
        return obs.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The common and caller fields are serialized by ParameterUtil.getData and AES-encoded with
     * keys from ZouQi. The map is then cleared, so only "s" and "sign" are sent; without the
     * clear, the plain fields would go out too. The sign is computed over the map that holds just
     * "s".
     */
    public Map<String, String> getInitializeParam(Map<String, String> param) {
        Map<String, String> rp = getBasicsMap();
        rp.putAll(param);
        String data = ParameterUtil.getData(rp);
        rp.clear();
        rp.put("s", AesUtil.enCode(data, ZouQi.getJNIParam(), ZouQi.getJNIAESP()));
        rp.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(rp) + ZouQi.getJNIParamA()));
        return rp;
    }

    /**
     * Works like getParam, except that the salt appended before hashing is a fixed literal instead
     * of ZouQi.getJNIParamA().
     */
    private Map<String, String> getParamShard(Map<String, String> param) {
        Map<String, String> rp = getBasicsMap();
        rp.putAll(param);
        rp.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(rp) + "SIGN_SALT_PLACEHOLDER"));
        return rp;
    }

    /**
     * Caller keys override common ones of the same name, such as sid. The sign is computed last
     * over the whole map, so every other entry is covered; anything put after it would be
     * unsigned.
     */
    private Map<String, String> getParam(Map<String, String> param) {
        Map<String, String> rp = getBasicsMap();
        rp.putAll(param);
        rp.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(rp) + ZouQi.getJNIParamA()));
        return rp;
    }

    /**
     * 登录  后请求
     */
    private Map<String, String> getParamWithLogin(Map<String, String> param) {
        // Same as getParam, but starts from the logged-in common fields, which include uid and the
        // stored sid.
        Map<String, String> rp = getBasicsMapWithLogin();
        rp.putAll(param);
        rp.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(rp) + ZouQi.getJNIParamA()));
        return rp;
    }


    /**
     * 初始化部分公共参数
     */
    private Map<String, String> getBasicsMap() {
        // Returns a new ArrayMap on each call, with t set to the current milliseconds, so two
        // requests with the same values still get different signs. An empty stored cid is sent as
        // "-1", and sid defaults to "" for callers to override. A blank chn becomes "zouqi", and
        // an empty source falls back to chn, so null chn and empty source send "zouqi" for both.
        Map<String, String> param = new ArrayMap<>();
        param.put("cid",
                BizPrefs.getInstance(AppApplication.getInstance()).getCid().isEmpty()
                        ? "-1"
                        : BizPrefs.getInstance(AppApplication.getInstance()).getCid());
        param.put("pv", "1.0");
        param.put("t", System.currentTimeMillis() + "");
        param.put("platform", "android");
        param.put("versionCode", Util.getVersionCode() + "");
        param.put("oaid", Util.getOaid());
        String chn = AppApplication.chn;
        String source = AppApplication.source;

        if (Util.isBlank(chn)) {
            chn = "zouqi";
        }
        param.put("chn", chn);
        String paramsource = TextUtils.isEmpty(source) ? chn : source;
        param.put("source", paramsource);
        param.put("sid", "");
        return param;
    }


    /**
     * 登录后请求的公共参数
     */
    private Map<String, String> getBasicsMapWithLogin() {
        // Unlike getBasicsMap, cid is sent as stored without the "-1" substitute, and sid comes
        // from BizPrefs instead of defaulting to "".
        Map<String, String> param = new ArrayMap<>();
        param.put("uid", BizPrefs.getInstance(AppApplication.getInstance()).getUid());
        param.put("cid", BizPrefs.getInstance(AppApplication.getInstance()).getCid());
        param.put("sid", BizPrefs.getInstance(AppApplication.getInstance()).getSid());
        param.put("pv", "1.0");
        param.put("t", System.currentTimeMillis() + "");
        param.put("platform", "android");
        param.put("versionCode", Util.getVersionCode() + "");
        param.put("oaid", Util.getOaid());
        String chn = AppApplication.chn;
        String source = AppApplication.source;
        if (Util.isBlank(chn)) {
            chn = "zouqi";
        }
        param.put("chn", chn);
        String paramsource = TextUtils.isEmpty(source) ? chn : source;
        param.put("source", paramsource);
        return param;
    }

    //获取当前地址
    public String getBaseUrl() {
        // Reads the field once into a local and falls back to Defaultcontent.lastHost when no host
        // has been set.
        String currentHostItem1 = currentHostItem;
        if (currentHostItem1 == null){
            currentHostItem1 = Defaultcontent.lastHost;
        }
        String host = "https://" + currentHostItem1;
        return host;
    }

    /**
     * Set by forceFail, cleared by forceSuccess and read only by install, which returns it as the
     * error while it is non-null.
     */
    private Throwable serviceNoInitThrowable;
    /**
     * The three failure types are non-static inner classes, so each instance refers to the
     * ServiceApi that created it. Only ServiceApi code can construct them, because their
     * constructors are package-private.
     */
    public class ServiceNoInitThrowable  extends Throwable{
        ServiceNoInitThrowable(String desc){
            super(desc);
        }
    }

    public class ForceGetHostFailThrowable  extends Throwable{
        ForceGetHostFailThrowable(String desc){
            super(desc);
        }
    }
    public class DNSFailThrowable  extends Throwable{
        DNSFailThrowable(String desc){
            super(desc);
        }
    }

    //检测类的异常
    public void forceFail(int failcode) {
        // Only codes 1 and 2 replace the marker. Any other code only logs and keeps the earlier
        // value, so forceFail(3) after forceFail(2) leaves the DNSFailThrowable in place.
        Logger.d("getHosts", "【getHosts】远程获取失败，赋值serviceNoInitThrowable");
        if (failcode == 1) {
            serviceNoInitThrowable = new ForceGetHostFailThrowable("没有获取到合适的域名");
        }
        if (failcode == 2) {
            serviceNoInitThrowable = new DNSFailThrowable("DNS校验失败");
        }

    }

    //正常获取到域名，则清空错误的 标记
    public void forceSuccess() {
        // Once cleared, install proceeds as soon as a service is set.
        serviceNoInitThrowable=null;
        Logger.d("getHosts", "【getHosts】远程获取成功，清空serviceNoInitThrowable");
    }

}
