/*
 * Backs a logout flow with two calls, each taking a map supplied by the caller: getCode requests a
 * code and loginOut logs the user out. A response code of 100 calls the matching success callback
 * on the view, and any other code shows the server's msg. On error both hide loading and show a
 * message, and onComplete hides loading as well. Only getCode registers its subscription with
 * addDisposable.
 */
package com.zq.qf.pesenter;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginOutPesenter extends BasePesenter<IViewPool.ILoginOutView> implements IPesenterPool.ILoginOutPresenter {

    public LoginOutPesenter(IViewPool.ILoginOutView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getCode(Map map) {
        ServiceApi.getInstance().sendCode(map).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseCode code) {
                // 100 is the only code treated as success; e.g. a reply with code 101 shows its
                // msg and does not call doSendSuc.
                if (code.getCode() == 100) {
                    mView.doSendSuc();
                } else {
                    mView.showMessage(code.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors show a fixed retry text here, while loginOut below shows the exception's
                // own message.
                LogUtils.e(e.getMessage());
                mView.showMessage("请求异常,稍后请重试...");
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loginOut(Map map) {
        ServiceApi.getInstance().loginOut(map).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCode code) {
                if (code.getCode() == 100) {
                    mView.loginOutSuc();
                } else {
                    mView.showMessage(code.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showMessage(e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
