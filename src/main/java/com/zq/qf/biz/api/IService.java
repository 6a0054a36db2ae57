/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with each method mapping one server
 * path to an RxJava Observable of a parsed response entity. All methods but three take a single
 * string map that Retrofit expands into query parameters, so callers build the full parameter set,
 * and a null key or value makes Retrofit throw when the request is built. honorReport sends its
 * map as a converted request body. scenePopupCreated and addReviewRecordV2 send theirs as form
 * fields, which is why they also carry FormUrlEncoded. hwOrder, qfWxAorder and qfAorder are POSTs,
 * yet their parameters still go in the URL and no body is sent.
 */
package com.zq.qf.biz.api;

import com.zq.qf.entity.AcquireV3Res;
import com.zq.qf.entity.AdInfoResponse;
import com.zq.qf.entity.AdvInfo;
import com.zq.qf.entity.Basics;
import com.zq.qf.entity.CiplistRes;
import com.zq.qf.entity.Coupons;
import com.zq.qf.entity.InitPageRsp;
import com.zq.qf.entity.LaunchImg;
import com.zq.qf.entity.LoginDevicesResponse;
import com.zq.qf.entity.LoginRsp;
import com.zq.qf.entity.MeiyueAd;
import com.zq.qf.entity.ObjInfo;
import com.zq.qf.entity.PayOpen;
import com.zq.qf.entity.PopupConfigResponse;
import com.zq.qf.entity.PromotionResponse;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.entity.ResponseData;
import com.zq.qf.entity.ResponseDataB;
import com.zq.qf.entity.ReviewActivityResponse;
import com.zq.qf.entity.ShareActivityInfo;
import com.zq.qf.entity.Sharelink;
import com.zq.qf.entity.UserTime;
import com.zq.qf.entity.Version;
import com.zq.qf.entity.VipPageInfo;
import com.zq.qf.entity.WeChatPayResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths start with a slash, so Retrofit resolves each one against the host of its base URL and
 * drops any path the base URL has. With an RxJava call adapter, the request goes out on each
 * subscription rather than when the method is called, so subscribing twice sends it twice.
 * qfWxAorder and qfAorder post to the same path and differ only in the entity the reply is parsed
 * into, so callers pick the method by the response shape they expect. metaInfo and showScenePopup
 * likewise both parse into MeiyueAd.
 */
public interface IService {

    /**
     * 每次加载应用时获取的信息
     */

    @GET("/bs/acquireV3")
    Observable<AcquireV3Res> getAcquireV3(@QueryMap Map<String, String> codeKey);

    /**
     * 获取登陆验证码
     */

    @GET("/bs/code")
    Observable<ResponseCode> getCode(@QueryMap Map<String, String> codeKey);


    /**
     * 登陆
     */
    @GET("/bs/login")
    @Headers({"Content-Type: application/json"})
    Observable<LoginRsp> getLogin(@QueryMap Map<String, String> codeKey);

    /**
     * 安装回调
     */

    @GET("/bs/install")
    Observable<Basics> getInstall(@QueryMap Map<String, String> codeKey);

    /**
     * 个人中心 查询有效时长
     */

    @GET("/bs/userTimeQuery")
    Observable<UserTime> getUserTime(@QueryMap Map<String, String> codeKey);

    /**
     * 获取ip列表
     */

    @GET("/bs/ciplist")
    Observable<CiplistRes> getIpList(@QueryMap Map<String, String> codeKey);

    /**
     * 获取优惠券
     */

    @GET("/bs/findUserCoupin")
    Observable<Coupons> getCoupons(@QueryMap Map<String, String> codeKey);

    /**
     * 微信支付开关
     */
    @GET("/bs/wxPayOpen")
    Observable<PayOpen> wxPayOpen(@QueryMap Map<String, String> codeKey);

    /**
     * 快捷登录
     */
    @GET("/bs/esurfingLogin")
    Observable<LoginRsp> getQuickLogin(@QueryMap Map<String, String> codeKey);

    /**
     * 版本更新
     */
    @GET("/bs/aupdate")
    Observable<Version> getAupdate(@QueryMap Map<String, String> codeKey);

    /**
     * 获取通知消息
     */
    @GET("/bs/noticeMsg")
    Observable<List<AdvInfo>> getAdvInfo(@QueryMap Map<String, String> codeKey);

    /**
     * 获取启动图片
     */
    @GET("/bs/installImgMsg")
    Observable<List<LaunchImg>> getLaunchImg(@QueryMap Map<String, String> codeKey);

    /**
     * 获取过期时间
     */
    @GET("/bs/memberExpire")
    Observable<ObjInfo> getMemberExpire(@QueryMap Map<String, String> codeKey);

    /**
     * 获取未读消息
     */
    @GET("/bs/isMsgRead")
    Observable<ObjInfo> getMsgRead(@QueryMap Map<String, String> codeKey);

    /**
     * 注销账号
     */
    @GET("/bs/writeoff")
    Observable<ResponseCode> loginOut(@QueryMap Map<String, String> codeKey);

    /**
     * vip 页面接口
     */
    @GET("/pay/indexV2")
    Observable<VipPageInfo> indexV2(@QueryMap Map<String, String> codeKey);

    /**
     * 获取优惠券
     */
    @GET("/pay/coupon/getCouponInfo")
    Observable<PromotionResponse> getCouponInfo(@QueryMap Map<String, String> codeKey);

    /**
     * 获取广告状态
     */
    @GET("/bs/checkAdForChn")
    Observable<AdInfoResponse> checkAdForChn(@QueryMap Map<String, String> code);
    /**
     * 华为 hms 登陆
     */
    @GET("/bs/hwLogin")
    Observable<LoginRsp> hwLogin(@QueryMap Map<String, String> code);

    /**
     *  华为下单
     */
    @POST("/pay/aOrder")
    Observable<ResponseData> hwOrder(@QueryMap Map<String, String> parameters);

    /**
     *  华为账号绑定
     */
    @GET("/bs/hwBind")
    Observable<ResponseCode> hwBind(@QueryMap Map<String, String> parameters);

    /**
     * 第三方账号绑定手机号
     */
    @GET("/bs/accountThirdBind")
    Observable<LoginRsp> accountThirdBind(@QueryMap Map<String, String> parameters);


    /**
     *  检查手机号绑定
     */
    @GET("/bs/checkMobileBind")
    Observable<ResponseDataB> checkMobileBind(@QueryMap Map<String, String> parameters);


    /**
     * 荣耀 上报
     */
    @POST("/bs/report")
    Observable<ResponseCode> honorReport(@Body Map<String, String> parameters);


    /**
     * 华为支付回调.
     */
    @GET("/pay/huaweiPayCallBack")
    Observable<ResponseCode> huaweiPayCallBack(@QueryMap Map<String, String> parameters);


    /**
     * 荣耀支付回调.
     */
    @GET("/pay/huaweiHNPayCallBack")
    Observable<ResponseCode> honorPayCallBack(@QueryMap Map<String, String> parameters);


    /**
     * 荣耀登陆.
     */
    @GET("/bs/hnLogin")
    Observable<LoginRsp> honorLogin(@QueryMap Map<String, String> parameters);


    /**
     * 安全中心 共享账号数、共享设备情况查询
     */
    @GET("/bs/findLoginDevices")
    Observable<LoginDevicesResponse> findLoginDevices(@QueryMap Map<String, String> code);

    /**
     * 登陆过的设备中 退出指定设备
     */
    @GET("/bs/logOutDevice")
    Observable<ResponseCode> logOutDevice(@QueryMap Map<String, String> code);

    /**
     * 获取弹窗配置
     */
    @GET("/bs/findPopupConfig")
    Observable<PopupConfigResponse> findPopupConfig(@QueryMap Map<String, String> code);

    /**
     * 获取sharelink
     */
    @GET("/bs/sharelink")
    Observable<Sharelink> sharelink(@QueryMap Map<String, String> code);



    /**
     * 微信下单 qfAorder
     */
    @POST("/pay/qfAorder")
    Observable<WeChatPayResponse> qfWxAorder(@QueryMap Map<String, String> code);

    /**
     * 下单 qfAorder
     */
    @POST("/pay/qfAorder")
    Observable<ResponseData> qfAorder(@QueryMap Map<String, String> code);

    /**
     * 美约广告
     */
    @GET("/bs/ad/meiyue")
    Observable<MeiyueAd> metaInfo(@QueryMap Map<String, String> code);


    /**
     * 广告奖励回传
     */
    @GET("/bs/rewardForAd")
    Observable<ResponseCode> rewardForAd(@QueryMap Map<String, String> code);


    /**
     * 显示场景弹窗数据
     */
    @GET("/bs/showScenePopup")
    Observable<MeiyueAd> showScenePopup(@QueryMap Map<String, String> code);
    /**
     * 场景弹窗数据显示埋点上报
     */
    @FormUrlEncoded
    @POST("/bs/scenePopupCreated")
    Observable<ResponseCode> scenePopupCreated(@FieldMap Map<String, String> code);

    /**
     * 初始化页面配置
     */
    @GET("/bs/initpage")
    Observable<InitPageRsp> initPage(@QueryMap Map<String, String> code);

    /**
     * 获取审核活动
     */
    @GET("/bs/findReviewActivV2")
    Observable<ReviewActivityResponse> findReviewActivV2(@QueryMap Map<String, String> code);
    /**
     * 添加审核记录
     */
    @FormUrlEncoded
    @POST("/bs/addReviewRecordV2")
    Observable<ResponseCode> addReviewRecordV2(@FieldMap Map<String, String> code);
    /**
     * 友盟绑定
     */
    @GET("/bs/umengBind")
    Observable<List<LaunchImg>> umengBind(@QueryMap Map<String, String> code);

    /**
     * 获取当前应用包名下的分享活动配置详情
     */
    @GET("/bs/findShareActivPackageData")
    Observable<ShareActivityInfo> findShareActivPackageData(@QueryMap Map<String, String> code);
}
