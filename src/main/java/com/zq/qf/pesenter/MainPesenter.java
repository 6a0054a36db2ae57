/*
 * Runs the main screen's server calls: each public method reads session values from prefs, sends
 * one ServiceApi request and passes the result to the IMainView held in mView, or sends an RxBus
 * event. initPage, setMsgRead, requestExpire and requestCoupons return early when prefs reports no
 * login. requestVersionAndPop uses the login state only to decide whether to add the popup
 * request. Subscriptions made in getLink, initPage and requestExpire are registered through
 * addDisposable, which ties them to the presenter's lifetime. requestHosts probes the stored host
 * on an IO thread and falls back to checkHost, which reports progress and failures through
 * null-guarded view helpers.
 */
package com.zq.qf.pesenter;

import android.os.Handler;
import android.util.ArrayMap;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.Coupons;
import com.zq.qf.entity.InitPageRsp;
import com.zq.qf.entity.ObjInfo;
import com.zq.qf.entity.PopupConfigResponse;
import com.zq.qf.entity.Sharelink;
import com.zq.qf.entity.Version;
import com.zq.qf.event.HostChangeEvent;
import com.zq.qf.event.UserEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.iap.common.HonorIapHelper;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.BlockadeBreaker;
import com.zq.qf.util.IPUtil;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.Logger;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;
import com.zq.qf.util.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MainPesenter extends BasePesenter<IViewPool.IMainView> implements
        IPesenterPool.IMainPesenter {

    public MainPesenter(IViewPool.IMainView view) {
        super(view);
    }

    /**
     * 首页请求分享链接
     */
    @Override
    public void getLink() {
        ServiceApi.getInstance().sharelink(prefs.getCid(), prefs.getSid(), prefs.getUid())
                .subscribe(new Observer<Sharelink>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Sharelink sharelink) {
                        LogUtils.d(sharelink.toString());
                        // The share dialog is shown only when link, image and text are all
                        // non-blank; a partial response is logged and then dropped without telling
                        // the view.
                        if (!Util.isBlank(sharelink.getLinkUrl()) && !Util.isBlank(sharelink.getImgUrl()) && !Util.isBlank(sharelink.getDoc())) {
                            mView.shard(sharelink);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initPage() {
        // With no login, no request is sent and the ad is never shown.
        if (!prefs.isLogin()) {
            return;
        }

        //开始弹出广告页
        prefs.getInt("AD_LAST_SHOW_DAY", 0);
        // The day is taken when the call is made, not when the response arrives, so a response
        // that lands after midnight still records the earlier day.
        final int today = Util.getDay();

        String cid = prefs.getCid();
        String sid = prefs.getSid();
        String uid = prefs.getUid();
        ServiceApi.getInstance().initPage(cid, sid, uid).subscribe(new Observer<InitPageRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(InitPageRsp data) {

                // An open value of 0 or below means no ad, and AD_LAST_SHOW_DAY is left unchanged.
                if (data.getOpen() < 1) {
                    return;
                }
                // The day is stored before showAD runs, so it is recorded even if the view fails
                // while showing the image.
                prefs.putInt("AD_LAST_SHOW_DAY", today);
                mView.showAD(data.getImg());

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void logout() {
        // The uid is read before prefs.logout() runs, so the alias removal does not depend on what
        // logout leaves in prefs.
        UmStatisticsUtils.deleteAlias(prefs.getUid());
        prefs.logout();
        // A UserEvent is sent after prefs is cleared, so subscribers that read prefs see the
        // logged-out state.
        RxBus.getInstance().send(new UserEvent());
    }

    /**
     * 设置通知消息已读
     */
    public void setMsgRead() {
        if (!prefs.isLogin()) {
            return;
        }

        Map<String, String> m = addLoginParam(new ArrayMap<>());

        ServiceApi.getInstance().setMsgRead(m).subscribe(new Observer<ObjInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ObjInfo objInfo) {
                LogUtils.d(objInfo.toString());
                // The server's code is passed to the view unchanged; errors are ignored, so the
                // view gets no callback when the request fails.
                mView.returnCode(objInfo.getCode());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求服务器，看登录是否过期,过期回登录页
     */
    @Override
    public void requestExpire() {
        if (!prefs.isLogin()) {
            return;
        }

        ServiceApi.getInstance().getExpire().subscribe(new Observer<ObjInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ObjInfo objInfo) {
                LogUtils.d(objInfo.toString());
                // A 401 code means the session has expired: the user is told, sent to login, and a
                // LOGOUT status event is broadcast. Any other code is treated as valid and carries
                // a new expiry time.
                if (objInfo.getCode() == 401) {
                    ToastUtil.getInstance().showToast("登录已过期，请重新登录");
                    mView.toLogin();
                    RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
                } else {
                    //保存过期时间
                    mView.returnTime(objInfo.getExpire());
                    // The expiry is cached under the current uid so onError can fall back to it
                    // when the server is unreachable.
                    prefs.saveLocalExpire(prefs.getUid(), objInfo.getExpire());
                }
            }

            // Schedules another requestExpire 2 s later. While the request keeps failing this
            // repeats until onDestroy, which cancels the pending retry. new Handler() binds to the
            // calling thread's Looper, so this callback must run on a thread that has one.
            @Override
            public void onError(Throwable e) {
                //2秒后再次请求
                Handler handler = new Handler();
                Runnable retry = () -> requestExpire();
                handler.postDelayed(retry, 2000L);
                addDisposable(Disposables.fromRunnable(() -> handler.removeCallbacks(retry)));

                //如果网络没有连接上，就读取上一次的服务器有效期
                long localLastExpire = prefs.getLocalExpire(prefs.getUid());
                // A cached value of 0 means nothing has been saved for this uid, so the view gets
                // no time.
                if (localLastExpire != 0) {
                    mView.returnTime(localLastExpire);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Holds the time of the last accepted requestCoupons call, in ms. It starts at 0, so the first
     * call always passes the throttle.
     */
    long lastRequestCoupons = 0L;

    /**
     * 获取可用的优惠券
     */
    @Override
    public void requestCoupons() {
        if (!prefs.isLogin()) {
            Logger.e("AOP", "未登录 不请求");
            return;
        }

        // Calls within 1 s of the last accepted one are dropped. For example, last=5000 and
        // now=5600 gives 600 < 1000, so the call is dropped; now=6100 gives 1100, so it proceeds.
        if (System.currentTimeMillis() - lastRequestCoupons < 1000L) {
            Logger.e("AOP", "过滤掉一个requestCoupons");
            return;
        }
        // The time is set before the request is sent, so a call that later fails still blocks
        // repeats for the next second.
        lastRequestCoupons = System.currentTimeMillis();

        Map<String, String> m = addLoginParam(new ArrayMap<>());

        ServiceApi.getInstance().coupons(m).subscribe(new Observer<Coupons>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Coupons coupons) {

                //如果没有优惠券,就调用一下荣耀的静默登录
                if (coupons.getData() != null
                        && coupons.getData().getCoupons() != null
                        && !coupons.getData().getCoupons().isEmpty()) {
                    //有自家优惠券，直接弹出优惠券窗口
                    mView.onCouponsSuccess(coupons);
                } else {
                    // The Honor silent login runs whenever the response has no data, a null coupon
                    // list or an empty one.
                    HonorIapHelper.silenceLoginHonor();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求升级
     */
    public void requestUpdateVersion() {
        Map<String, String> m = addCid(new ArrayMap<>());

        ServiceApi.getInstance().aupdate(m).subscribe(new Observer<Version>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Version version) {
                LogUtils.d(version.toString());
                // A null popup argument means this call asks only for the version.
                mView.setVersion(version, null);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发起Aupdate接口
     * 发起FindPopupConfig 如果登陆信息正常 会归还弹窗信息实体类
     */
    @Override
    public void requestVersionAndPop() {
        Map<String, String> m = addCid(new ArrayMap<>());
        // Errors are replaced by an empty Version, so the view is still called when the version
        // request fails.
        Observable<Version> aupdateObservable = ServiceApi.getInstance().aupdate(m).onErrorResumeNext(t -> {
            Logger.e("NetError", "aupdate 接口报错" + t.getMessage());
            Version v = new Version();
            return Observable.just(v);
        });

        if (prefs.isLogin()) {
            Map<String, String> m2 = addLoginParam(m);
            Observable<PopupConfigResponse> findPopupConfigObservable
                    = ServiceApi.getInstance().findPopupConfig(m2).onErrorResumeNext(t -> {
                Logger.e("NetError", "findPopupConfig 接口报错" + t.getMessage());
                PopupConfigResponse p = new PopupConfigResponse(0, null);
                return Observable.just(p);
            });

            // zip waits for both responses, so setVersion is called once with both results rather
            // than twice.
            Observable.zip(aupdateObservable,
                    findPopupConfigObservable,
                    (version, popupConfigResponse) -> new Object[]{version, popupConfigResponse})
                    .subscribe(new Consumer<Object[]>() {
                        @Override
                        public void accept(Object[] objects) throws Exception {
                            // Index 0 holds the version and index 1 the popup response, matching
                            // the order the zipper builds the array in.
                            Version version = objects[0] instanceof Version ? (Version) objects[0] : null;
                            PopupConfigResponse popupConfigResponse = objects[1] instanceof PopupConfigResponse ? (PopupConfigResponse) objects[1] : null;
                            mView.setVersion(version, popupConfigResponse);
                        }
                    });
        } else {
            aupdateObservable.subscribe(new Consumer<Version>() {
                @Override
                public void accept(Version version) throws Exception {
                    mView.setVersion(version, null);
                }
            });
        }
    }

    /**
     * 获取最优域名
     */
    @Override
    public void requestHosts() {
        String lastHosts = prefs.getLastHostV2();

        // A null stored host becomes an empty string, which the probe treats as unreachable, so
        // checkHost runs.
        final String currentHosts = (lastHosts == null) ? "" : lastHosts;
        Logger.e("Host", "开始检测域名");
        // observeOn moves both the probe and the subscriber onto an IO thread, so checkHost and
        // setCurrentHostItem are called from that thread too.
        Observable.just(currentHosts)
                .observeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        if (s.isEmpty()) {
                            return false;
                        } else {
                            if (!s.startsWith("http")) {
                                s = "https://" + s;
                            }
                            boolean arrived = IPUtil.isArrived(s, 3);
                            return arrived;
                        }
                    }
                })
                .subscribe(arrived -> {
                    if (!arrived) {
                        checkHost();
                    } else {
                        //赋值
                        ServiceApi.getInstance().setCurrentHostItem(lastHosts);
                    }
                });
    }

    /**
     * 检查网络域名
     */
    public void checkHost() {

        BlockadeBreaker.getInstance().checkHost(new BlockadeBreaker.HandlerBreakTask() {
            @Override
            public void doBefore() {
                showLoading("");
            }

            @Override
            public void doResult(BlockadeBreaker.BreakResult result) {
                // The loading dialog is hidden before any result is handled, so every outcome,
                // including one not listed in the switch, clears it.
                hideLoading();
                switch (result) {
                    case green:
                        RxBus.getInstance().send(new HostChangeEvent());
                        break;
                    case netWorkUnAvailable:
                        // Codes 999 and 998 share the same message; only the code tells a missing
                        // network apart from a failed reachability check.
                        setErrorMsg(999, "网络不可用");
                        break;
                    case baiduError:
                        setErrorMsg(998, "网络不可用");
                        break;
                    case cdnUnReached:
                        setErrorMsg(1000, "ABC地址不可用");
                        break;
                    case apiHostUnReached:
                        setErrorMsg(2000, "API域名不可用");
                        break;
                }
            }
        });
    }

    /**
     * 主要解决Presenter调用view方法时空指针问题
     *
     * @param info ：提示信息
     */
    private void showLoading(String info) {
        // Each of these helpers skips the call when mView is null, so results that arrive after
        // the view is gone are dropped.
        if (mView != null) {
            mView.showLoading(info);
        }
    }

    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    private void setErrorMsg(int code, String errorMsg) {
        if (mView != null) {
            mView.onNetError(code, errorMsg);
        }
    }

}
