/*
 * Declares the view callbacks each presenter drives, grouped by screen, all extending IBaseView
 * for messages, navigation and a Context. Presenters call these after network responses arrive, so
 * loading, error and success callbacks report the outcome of a request. IMainView is the contract
 * MainPesenter uses: showLoading, hideLoading and onNetError come from checkHost, and setVersion
 * from the version and popup requests.
 */
package com.zq.qf.pesenter.base;

import android.content.Context;

import com.zq.qf.entity.AcquireV3Res;
import com.zq.qf.entity.AdvInfo;
import com.zq.qf.entity.Coupons;
import com.zq.qf.entity.LaunchImg;
import com.zq.qf.entity.PopupConfigResponse;
import com.zq.qf.entity.Sharelink;
import com.zq.qf.entity.Version;
import com.zq.qf.ui.activity.BaseActivity;

import java.util.List;
import java.util.Map;

public interface IViewPool {
    interface IBaseView {

        void showMessage(String mesage);

        void showMessage(int res);

        void actionTo(Class<? extends BaseActivity> clazz, boolean doFinish);

        void findLoginDevices(String result);

        Context getAContext();
    }

    interface IInitialiseView extends IBaseView {

        void showLoading(String msg);

        void hideLoading();

        void init();

        void resImg(List<LaunchImg> images, boolean isFilter);

        void resImgFail(boolean isFilter);

        void setErrorMsg(int code, String errorMsg);

        void setErrorMsg(String msg);

        void next();

        Map<String, String> getInfo();
    }

    interface ILoginView extends IBaseView {

        void showLoading(String msg);

        void hideLoading();

        Map<String, String> getMap();

        Map<String, String> getTel();

        void setErrorMsg(String msg);

        void onSendCodeSuccess();
    }

    interface IBindView extends IBaseView {

        Map<String, String> getMap();

        Map<String, String> getTel();

        void bindSuccess();

        void hideLoading();

        void setErrorMsg(String msg);
    }

    interface ILoginOutView extends IBaseView {
        void loginOutSuc();

        void doSendSuc();

        void hideLoading();
    }

    interface IMainView extends IBaseView {
        void shard(Sharelink sharelink);

        /**
         * popupConfigResponse is null when the user is not logged in or when only the version was
         * requested. version can be an empty Version if that request failed.
         */
        void setVersion(Version version, PopupConfigResponse popupConfigResponse);

        Version getVersion();

        void showAD(String img);

        /**
         * Receives the server code returned when notifications are marked as read.
         */
        void returnCode(int code);

        /**
         * Receives either a fresh expiry from the server or, on network failure, the last one
         * cached for the current uid.
         */
        void returnTime(long expire);

        /**
         * Called when the server answers the expiry check with 401.
         */
        void toLogin();

        void showLoading(String msg);

        void hideLoading();

        /**
         * MainPesenter sends codes 999 and 998 for network failures, 1000 and 2000 for unreachable
         * addresses or API hosts.
         */
        void onNetError(int code, String msg);

        /**
         * Called only when the coupon list is non-empty; otherwise the presenter starts the Honor
         * silent login instead.
         */
        void onCouponsSuccess(Coupons coupons);
    }

    interface IAccelerateView extends IBaseView {
        /**
         * 显示加载窗
         *
         * @param infoTips 需要显示用户信息
         */
        void showLoading(String infoTips);

        void hideLoading();

        /**
         * 连接成功
         */
        void onConnectView();

        /**
         * 连接超时，等失败等各种状态
         */
        void startVPNError(String info);

        void onErrorAcquire();

        void onSuccessAcquire(AcquireV3Res.AcquireV3 data);

        void setTotalTimeAndBean(String used, String type, int bean);

        /**
         * Delivers the ad list requested through IAcceleratePesenter.requestAdvInfo.
         */
        void onSuccessAdvInfo(List<AdvInfo> advInfo);

        /**
         * 获取优惠券
         */
        void onCouponsSuccess(Coupons coupons);
    }
}
