/*
 * Runs the login screen: doLogin posts the view's map to the login API, doSend requests a
 * verification code, and checkHost tests whether the API can be reached when either request fails
 * with a retry or service-not-initialised error. A 100 login saves the session, registers an alias
 * for statistics, opens the main screen and posts LOGIN. A 411 reply hands the uid to the view to
 * look up devices and keeps the auto token and uid in QfCache. checkHost reports success as a
 * HostChangeEvent; its failure branches call setErrorMsg, whose body is empty.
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
import com.zq.qf.util.QfCache;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;
import com.zq.qf.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HwLoginPesenter extends BasePesenter<IViewPool.ILoginView> implements IPesenterPool.ILoginPesenter {


    public HwLoginPesenter(IViewPool.ILoginView view) {
        super(view);
    }


    @Override
    public void doLogin() {
        // Unlike doSend, this subscription is not added to the CompositeDisposable, so onDestroy
        // does not cancel it.
        mView.showLoading("");
        ServiceApi.getInstance().login(mView.getMap()).subscribe(new Observer <LoginRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginRsp loginRsp) {
                // The cached token is cleared on every reply and set again only in the 411 branch,
                // so after a reply it holds a token only if that reply was 411.
                QfCache.autoToken = null;
                if (loginRsp.getCode() == 100) {
                    // The share tip needs all three conditions: registration through "share", a
                    // registerTime within 24 hours, and the prefs flag; setShareTipsFlag is called
                    // after the tip is shown.
                    if ("share".equals(loginRsp.getRegisterChn()) && Util.isIn24Hours(loginRsp.getRegisterTime()) && prefs.isShowShareTips()) {
                        ToastUtil.getInstance().showToast("现在购买会员享双重福利");
                        prefs.setShareTipsFlag();
                    }
                    // Registrations made today also have their register time saved in prefs.
                    if (Util.isToday(loginRsp.getRegisterTime())) {
                        prefs.saveTodayRegister(loginRsp.getRegisterTime());
                    }
                    prefs.saveLogin(loginRsp);
                    UmStatisticsUtils.addAlias(loginRsp.getUid());
                    mView.actionTo(MainActivity.class, true);
                    UserStatusChangeEvent userEvent = new UserStatusChangeEvent();
                    userEvent.userStatus = UserStatusChangeEvent.UserStatus.LOGIN;
                    RxBus.getInstance().send(userEvent);
                } else if (loginRsp.getCode() == 411) {
                    //查找设备列表
                    mView.findLoginDevices(loginRsp.getUid());
                    QfCache.autoToken = loginRsp.getAutoToken();
                    QfCache.uid = loginRsp.getUid();
                } else {
                    mView.showMessage(loginRsp.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                com.zq.qf.util.LogUtils.e("onError" + e.getMessage());
                mView.hideLoading();
                mView.showMessage("请求异常,稍后请重试...");
                // Only these two error types start checkHost; any other failure just shows the
                // message.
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
        Map <String, String> tel = mView.getTel();
        if (tel == null) {
            return;
        }
        mView.showLoading("");
        ServiceApi.getInstance().sendCode(tel).subscribe(new Observer <ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseCode res) {
                mView.hideLoading();
                // Loading is hidden first on any reply; onSendCodeSuccess runs only for code 100.
                if (res.getCode() != 100) {
                    mView.showMessage(res.getMsg());
                } else {
                    mView.onSendCodeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                com.zq.qf.util.LogUtils.e(e.getMessage());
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
     * 检测API域名是否可达
     **/
    public void checkHost() {
        // doBefore shows loading and doResult hides it, both through helpers that skip a destroyed
        // view.
        BlockadeBreaker.getInstance().checkHost(new BlockadeBreaker.HandlerBreakTask() {
            @Override
            public void doBefore() {
                showLoading("");
            }

            @Override
            public void doResult(BlockadeBreaker.BreakResult result) {
                hideLoading();
                switch (result) {
                    // Only green posts HostChangeEvent; the failure cases pass codes 2000, 999,
                    // 998 and 1000 to setErrorMsg, and netWorkUnAvailable and baiduError share the
                    // same message.
                    case green:
                        RxBus.getInstance().send(new HostChangeEvent());
                        break;
                    case apiHostUnReached:
                        setErrorMsg(2000, "API域名不可用");
                        break;
                    case netWorkUnAvailable:
                        setErrorMsg(999, "网络不可用");
                        break;
                    case baiduError:
                        setErrorMsg(998, "网络不可用");
                        break;
                    case cdnUnReached:
                        setErrorMsg(1000, "ABC地址不可用");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * These helpers guard against onDestroy setting mView to null while checkHost is still
     * running.
     */
    private void showLoading(String msg) {
        if (mView != null) {
            mView.showLoading(msg);
        }
    }

    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    private void setErrorMsg(int code, String msg) {
    }

}
