/*
 * Binds a phone number to an account: doSend asks the server for a code, and doBind posts the bind
 * request through accountThirdBind. On success the login reply is saved, the login type is set to
 * 0, the view is told and a LOGIN UserStatusChangeEvent is posted; other codes and errors show a
 * message. Both subscriptions are added to the base CompositeDisposable so that onDestroy can
 * clear them.
 */
package com.zq.qf.pesenter;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.LoginRsp;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BindPesenter extends BasePesenter <IViewPool.IBindView > implements IPesenterPool.IBindPhonePesenter {


    public BindPesenter(IViewPool.IBindView view) {
        super(view);
    }



    @Override
    public void doBind(Map param) {
        accountThirdBind(param);
    }
    @Override
    public void doSend(Map param) {
        mView.getTel();
        // A null param sends nothing and shows nothing.
        if (param == null) {
            return;
        }
        ServiceApi.getInstance().sendCode(param).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseCode res) {

                // Only a code other than 100 is shown; a reply with 100 gives the view no callback
                // here.
                if (res.getCode() != 100) {
                    mView.showMessage(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                com.zq.qf.util.LogUtils.e(e.getMessage());
                mView.showMessage("请求异常,稍后请重试...");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void accountThirdBind(Map map) {
        ServiceApi.getInstance().accountThirdBind(map).subscribe(new Observer <LoginRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginRsp rsp) {


                    // prefs are written before the LOGIN event is posted, so the session is
                    // already stored when the event goes out.
                    if (rsp.getCode() == 100) {
                        ToastUtil.getInstance().showToast("手机号绑定成功");
                        prefs.saveLogin(rsp);
                        prefs.saveLoginType(0);
                        mView.bindSuccess();
                        UserStatusChangeEvent userEvent = new UserStatusChangeEvent();
                        userEvent.userStatus = UserStatusChangeEvent.UserStatus.LOGIN;
                        RxBus.getInstance().send(userEvent);
                    } else {
                        mView.showMessage(rsp.getMsg());
                    }


            }

            @Override
            public void onError(Throwable e) {
                com.zq.qf.util.LogUtils.e("onError" + e.getMessage());
                // Loading is hidden in both onError and onComplete because an RxJava stream ends
                // in exactly one of them.
                mView.hideLoading();
                mView.showMessage("请求异常,稍后请重试...");

            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
