/*
 * Backs the login screen. doLogin posts the view's map and handles three outcomes: code 100 saves
 * the login, opens MainActivity and sends a LOGIN UserStatusChangeEvent on RxBus; code 411 passes
 * the uid to findLoginDevices and keeps autoToken and uid in QfCache; any other code shows msg.
 * doSend requests a code with the map from getTel. When either request fails with a RetryThrowable
 * or a ServiceNoInitThrowable, checkHost runs BlockadeBreaker's host check, and a green result
 * broadcasts HostChangeEvent.
 */
package com.zq.qf.pesenter;

import com.zq.qf.biz.api.NetErrorInterceptor;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.LoginRsp;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.event.HostChangeEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.util.BlockadeBreaker;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.QfCache;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;
import com.zq.qf.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPesenter extends BasePesenter<IViewPool.ILoginView> implements IPesenterPool.ILoginPesenter {

    public LoginPesenter(IViewPool.ILoginView mView) {
        super(mView);
    }

    @Override
    public void doLogin() {
        mView.showLoading("");
        ServiceApi.getInstance().login(mView.getMap()).subscribe(new Observer<LoginRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginRsp rsp) {
                // The cached auto token is cleared on every reply before the code is checked, so a
                // token from an earlier 411 is dropped; a new 411 then stores its own token below.
                QfCache.cleanAutoToken();
                if (rsp.getCode() == 100) {
                    // The tip shows only when all three hold: the account was registered through
                    // the "share" channel, its register time is within 24 hours per
                    // Util.isIn24Hours, and prefs allow the tip. setShareTipsFlag is called right
                    // after it is shown.
                    if ("share".equals(rsp.getRegisterChn()) && Util.isIn24Hours(rsp.getRegisterTime()) && prefs.isShowShareTips()) {
                        ToastUtil.getInstance().showToast("现在购买会员享双重福利");
                        prefs.setShareTipsFlag();
                    }
                    if (Util.isToday(rsp.getRegisterTime())) {
                        prefs.saveTodayRegister(rsp.getRegisterTime());
                    }
                    // The login is saved before the alias, the navigation and the LOGIN event, so
                    // code that reads prefs after the event sees the new login.
                    prefs.saveLogin(rsp);
                    UmStatisticsUtils.addAlias(rsp.getUid());
                    mView.actionTo(MainActivity.class, true);
                    UserStatusChangeEvent event = new UserStatusChangeEvent();
                    event.userStatus = UserStatusChangeEvent.UserStatus.LOGIN;
                    RxBus.getInstance().send(event);
                } else if (rsp.getCode() == 411) {
                    // 411 does not finish the login: uid and autoToken are kept in QfCache for the
                    // device flow the view starts.
                    mView.findLoginDevices(rsp.getUid());
                    QfCache.autoToken = rsp.getAutoToken();
                    QfCache.uid = rsp.getUid();
                } else {
                    mView.showMessage(rsp.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError" + e.getMessage());
                mView.hideLoading();
                mView.showMessage("请求异常,稍后请重试...");
                // Only these two error types start a host check; any other failure just shows the
                // retry text.
                if (e instanceof NetErrorInterceptor.RetryThrowable || e instanceof ServiceApi.ServiceNoInitThrowable) {
                    checkHost();
                }
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void doSend() {
        Map<String, String> map = mView.getTel();
        // A null map from getTel means no request is sent and no loading is shown.
        if (map == null)
            return;
        mView.showLoading("");
        ServiceApi.getInstance().sendCode(map).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseCode code) {
                // Loading is hidden here rather than in onComplete, which is empty.
                mView.hideLoading();
                if (code.getCode() == 100) {
                    mView.onSendCodeSuccess();
                } else {
                    mView.showMessage(code.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                mView.hideLoading();
                mView.showMessage("请求异常,稍后请重试...");
                if (e instanceof NetErrorInterceptor.RetryThrowable || e instanceof ServiceApi.ServiceNoInitThrowable) {
                    checkHost();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * doBefore and doResult use the null-checked helpers below, so they skip showLoading and
     * hideLoading when mView is null.
     */
    public void checkHost() {
        BlockadeBreaker.getInstance().checkHost(new BlockadeBreaker.HandlerBreakTask() {
            @Override
            public void doBefore() {
                showLoading("");
            }

            @Override
            public void doResult(BlockadeBreaker.BreakResult result) {
                hideLoading();
                // green broadcasts HostChangeEvent so listeners can pick up the new host; the
                // other listed results pass a code and text to setErrorMsg (998 and 999 both give
                // "network unavailable"), and any other result only hides loading.
                switch (result) {
                    case green:
                        RxBus.getInstance().send(new HostChangeEvent());
                        break;
                    case baiduError:
                        setErrorMsg(998, "网络不可用");
                        break;
                    case cdnUnReached:
                        setErrorMsg(1000, "ABC地址不可用");
                        break;
                    case netWorkUnAvailable:
                        setErrorMsg(999, "网络不可用");
                        break;
                    case apiHostUnReached:
                        setErrorMsg(2000, "API域名不可用");
                        break;
                }
            }
        });
    }

    private void showLoading(String resId) {
        if (mView != null)
            mView.showLoading(resId);
    }

    private void hideLoading() {
        if (mView != null)
            mView.hideLoading();
    }

    private void setErrorMsg(int erro, String msg) {
    }
}
