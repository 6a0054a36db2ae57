/*
 * Declares one presenter contract for each screen, each extending IBasePesenter. IBasePesenter
 * supplies onDestroy plus adding and removing RxJava Disposables, so every presenter ties its
 * subscriptions to the screen's lifetime the same way.
 */
package com.zq.qf.pesenter.base;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface IPesenterPool {

    interface IAcceleratePesenter extends IBasePesenter {
        void startVPN();

        void stopVPN();

        /**
         * 请求广告
         */
        void requestAdvInfo();

        void stopVpnTime(long second, boolean closeBackground);

        void stopVpnTime(long second);

    }

    interface IBasePesenter {
        /**
         * Expected to run when the screen is destroyed; MainPesenter relies on it to cancel
         * subscriptions and pending retries registered through addDisposable.
         */
        void onDestroy();

        void addDisposable(Disposable disposable);

        void removeDisposable(Disposable disposable);
    }

    interface IInitialisePesenter extends IBasePesenter {

        void requestLaunchImg(boolean isFilter);

        void requestApi();

        void umengBind(String alias);
    }

    interface ILoginPesenter extends IBasePesenter {
        void doLogin();

        void doSend();
    }

    interface IBindPhonePesenter extends IBasePesenter {
        /**
         * Raw Map parameters are passed straight through to the request.
         */
        void doBind(Map m);

        void doSend(Map param);
    }

    interface ILoginOutPresenter extends IBasePesenter {
        void loginOut(Map param);

        void getCode(Map param);
    }

    /**
     * MainPesenter implements this contract; it also has setMsgRead, requestUpdateVersion and
     * checkHost, which are not declared here.
     */
    interface IMainPesenter extends IBasePesenter {

        void getLink();

        void initPage();

        void logout();

        void requestExpire();

        void requestCoupons();

        /**
         * 检测可用的域名
         */
        void requestHosts();

        /**
         * 发起Aupdate接口
         * 发起FindPopupConfig 如果登陆信息正常 会归还弹窗信息实体类
         */
        void requestVersionAndPop();
    }
}
