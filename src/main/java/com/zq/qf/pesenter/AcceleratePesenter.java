/*
 * Drives the connect screen: preConnect lets a connection start only when there is a network and a
 * login, and requestAcquireV3 fetches the connection data and turns each reply code into a view
 * callback or a screen change. requestIpList stores a server-supplied address list in a private
 * file at most once per day, and requestAdvInfo loads adverts. Each request carries the login
 * parameters from the base class and reports back through mView, which onDestroy may set to null,
 * so the callbacks check it first. Failed acquire and advert requests are retried on a delayed
 * Handler, each with its own counter, while the start and stop methods only post a UserEvent on
 * RxBus.
 */
package com.zq.qf.pesenter;

import android.os.Handler;
import android.util.ArrayMap;

import com.zq.qf.R;
import com.zq.qf.biz.api.NetErrorInterceptor;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.AcquireV3Res;
import com.zq.qf.entity.AdvInfo;
import com.zq.qf.entity.CiplistRes;
import com.zq.qf.event.UserEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.activity.BindPhoneActivity;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.Logger;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class AcceleratePesenter extends BasePesenter<IViewPool.IAccelerateView> implements IPesenterPool.IAcceleratePesenter {
    /**
     * Counts consecutive retryable failures of requestAdvInfo's sibling requestAcquireV3; it is
     * reset to 0 when a non-null reply arrives while the view is alive, and again once retrying
     * stops.
     */
    int retryTime = 0;
    /** Counts consecutive failures of requestAdvInfo; reset on any reply and when retrying gives up. */
    int advRetryTime = 0;



    public AcceleratePesenter(IViewPool.IAccelerateView view) {
        super(view);
        // requestUserTime has an empty body here, so building the presenter sends no request.
        requestUserTime();
    }
    /**
     * 检查网络与登录状态，通过后进入连接
     * */
    public void preConnect() {

        // Network is checked before login, so a user who is both offline and logged out gets the
        // network reason; each failed check calls startVPNError and returns without reaching
        // onConnectView.
        if (!NetworkHelper.isNetworkConnected(mView.getAContext())) {
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            mView.startVPNError(mView.getAContext().getString(R.string.reason_network));
            return;
        }
        if (!prefs.isLogin()) {
            ToastUtil.getInstance().showToast("亲，请登录后进行连接^_^");
            // The same 0 is written to MainActivity.activity_sate before the user is sent to phone
            // binding in requestAcquireV3.
            MainActivity.activity_sate = 0;
            mView.startVPNError(mView.getAContext().getString(R.string.reason_login));
            mView.actionTo(LoginActivity.class, false);
            return;
        }
        mView.onConnectView();
    }

    public void requestUserTime() {

    }

    public void requestAcquireV3() {

        // A logged-out user gets no request and no view callback.
        if (!prefs.isLogin()) {
            return;
        }
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        ServiceApi.getInstance().acquireV3(map).subscribe(new Observer<AcquireV3Res>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AcquireV3Res res) {
                // A null reply or a destroyed view ends handling here without resetting retryTime.
                if (res == null || mView == null) {
                    return;
                }

                retryTime = 0;
                // codeLogin handles code -1 by logging out and opening the login screen; this
                // branch also gives the view the interface error reason.
                if (codeLogin(res.getCode())) {
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_interface));
                    return;
                }
                // Code 100 with data succeeds; 404 leads to phone binding and 401 to login plus a
                // LOGOUT event; 101 and any other code report the code and message, and the other
                // codes also show the message.
                if (res.getCode() == 100 && res.getData() != null) {
                    mView.onSuccessAcquire(res.getData());
                    LogUtils.d("requestAcquire" + (res.toString()));
                } else if (res.getCode() == 404) {
                    LogUtils.d("404 " + "未绑定手机号");
                    MainActivity.activity_sate = 0;
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_bind));
                    mView.actionTo(BindPhoneActivity.class, false);
                } else if (res.getCode() == 401) {
                    ToastUtil.getInstance().showToast("登录已过期，请重新登录");
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_login));
                    mView.actionTo(LoginActivity.class, false);
                    RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
                } else if (res.getCode() == 101) {
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_interface) + res.getCode() + res.getMsg());
                } else {
                    mView.showMessage(res.getMsg());
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_interface) + res.getCode() + res.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e("checkhost ,", "retrytime =" + retryTime);
                // Only RetryThrowable is retried, 1 second after each failure: the counter goes
                // 0→1 through 4→5 over five retries, so the sixth consecutive failure finds it at
                // 5 and falls through.
                if (e instanceof NetErrorInterceptor.RetryThrowable) {
                    if (retryTime < 5) {
                        retryTime++;
                        // new Handler() binds to the current thread's Looper, so this callback
                        // must run on a thread that has one.
                        new Handler().postDelayed(() -> {
                            requestAcquireV3();
                        }, 1000);
                        return;
                    }
                }
                // Other errors, or the sixth retryable one, reset the counter and report
                // onErrorAcquire only if the view is still alive.
                retryTime = 0;
                if (mView != null) {
                    mView.showMessage("加速异常，稍后再试^_^...");
                    mView.onErrorAcquire();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** Asks for the direct list; then (may be null) runs once the list is stored or can't be had. */
    public void requestIpList(Runnable then) {
        if (!prefs.isLogin()) {
            return;
        }
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        map.put("lastVer", "0");
        // If the stored day is today or later, then runs at once with no request; the day is
        // stored only after a non-empty list is saved, so an empty or failed reply lets a later
        // call try again the same day.
        int lastDay = prefs.getInt("AD_LAST_IP_DAY", 0);
        int today = Util.getDay();
        if (lastDay >= today) {
            if (then != null) {
                then.run();
            }
            return;
        }
        ServiceApi.getInstance().ipList(map).subscribe(new Observer<CiplistRes>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CiplistRes res) {
                LogUtils.d(res.toString());
                if (res != null && res.getData() != null && res.getData().ipList != null) {
                    List<String> ipList = res.getData().ipList;
                    if (ipList != null && ipList.size() > 0) {
                        // Entries are written one per line, so a list of x and y is saved as
                        // "x\ny\n".
                        prefs.putInt("AD_LAST_IP_DAY", today);
                        StringBuffer buffer = new StringBuffer();
                        for (String str : ipList) {
                            buffer.append(str).append("\n");
                        }
                        Util.save2PrivateDir(AppApplication.getInstance(), "cn.acl", buffer.toString().getBytes());
                    }
                }
                // then runs after every reply, whether or not a list was stored, and also on
                // error, so a caller can chain its next step on it either way.
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 请求广告数据
     **/
    @Override
    public void requestAdvInfo() {
        Map<String, String> map = addLoginParam(new ArrayMap<>());
        ServiceApi.getInstance().advInfo(map).subscribe(new Observer<List<AdvInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AdvInfo> advInfoList) {
                // Any reply resets the counter, even an empty list, but only a non-empty list
                // reaches the view.
                advRetryTime = 0;
                if (mView != null && advInfoList != null && advInfoList.size() > 0) {
                    ((IViewPool.IAccelerateView) mView).onSuccessAdvInfo(advInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each error schedules another attempt after 2 seconds, at most 5 in a row and only
                // while the view is alive; otherwise no further attempt is made.
                if (mView == null || advRetryTime >= 5) {
                    advRetryTime = 0;
                    return;
                }
                advRetryTime++;
                // The delayed task checks mView again because onDestroy can set it to null during
                // the 2-second wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            requestAdvInfo();
                        }
                    }
                }, 2000);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void startVPN() {
        // Starting and stopping here only post a UserEvent on RxBus; this class makes no VPN call
        // itself.
        RxBus.getInstance().send(new UserEvent());
    }

    @Override
    public void stopVpnTime(long millisInFuture) {
        // Both stopVpnTime overloads post the same UserEvent as stopVPN, but only while a view is
        // attached.
        if (mView == null) {
            return;
        }
        RxBus.getInstance().send(new UserEvent());
    }

    @Override
    public void stopVpnTime(long millisInFuture, boolean isAlter) {
        if (mView == null) {
            return;
        }
        RxBus.getInstance().send(new UserEvent());
    }

    @Override
    public void stopVPN() {
        RxBus.getInstance().send(new UserEvent());
    }
}
