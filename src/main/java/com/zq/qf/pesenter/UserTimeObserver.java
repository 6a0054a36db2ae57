/*
 * Handles a UserTime reply for an AcceleratePesenter: codeLogin first gets the chance to log out
 * on code -1, then totalTime is divided by 60 using integer division and passed to the view with
 * the bean count and the getFirstBuy value. For example, 125 is shown as "2分". Errors are ignored.
 */
package com.zq.qf.pesenter;

import com.zq.qf.entity.UserTime;
import com.zq.qf.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserTimeObserver implements Observer<UserTime> {
    final AcceleratePesenter pesenter;

    UserTimeObserver(AcceleratePesenter pesenter) {
        this.pesenter = pesenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserTime res) {
        LogUtils.d(res.toString());

        if (pesenter.codeLogin(res.getCode())) {
            return;
        }
        Long time = res.getTotalTime();


        // Nothing reaches the view when totalTime is null or the presenter's view is gone.
        if (time != null && pesenter.mView != null && res != null ) {
            pesenter. mView.setTotalTimeAndBean(time / 60 + "分", res.getTotalBean() + "个", res.getFirstBuy());
        }


    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
