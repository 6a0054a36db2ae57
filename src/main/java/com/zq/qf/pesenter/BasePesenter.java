/*
 * Base for the presenters: it holds the view, the BizPrefs taken from the view's context and a
 * CompositeDisposable for subscriptions. Subclasses build request maps with addLoginParam or
 * addCid and call codeLogin to handle code -1. onDestroy clears the subscriptions and sets both
 * mView and mDisposable to null, which is why subclass callbacks check mView.
 */
package com.zq.qf.pesenter;

import com.zq.qf.event.UserEvent;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BasePesenter<T extends IViewPool.IBaseView> implements IPesenterPool.IBasePesenter {
    protected T mView;
    protected BizPrefs prefs;
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    private BasePesenter() {
    }


    public BasePesenter(T mView) {
        this.mView = mView;
        // The view must be non-null and able to give a context when the presenter is built, since
        // prefs comes from it.
        prefs = BizPrefs.getInstance(mView.getAContext());

    }

    protected Map<String, String> addLoginParam(Map<String, String> map) {
        map.put("cid", prefs.getCid());
        map.put("sid", prefs.getSid());
        map.put("uid", prefs.getUid());
        return map;
    }

    protected Map<String, String> addCid(Map<String, String> map) {
        map.put("cid", prefs.getCid());
        return map;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Only disposables that are still live are kept; once onDestroy has set mDisposable to
        // null, new ones are ignored.
        if (disposable != null && !disposable.isDisposed()) {
            if (mDisposable != null) {
                mDisposable.add(disposable);
            }
        }
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        if (disposable != null && disposable.isDisposed()) {
            mDisposable.remove(disposable);
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mDisposable = null;
        mView = null;
    }

    protected boolean codeLogin(int code) {
        // Code -1 logs out, broadcasts UserEvent, opens login and returns true so the caller stops
        // handling the reply; mView must still be set when this runs.
        if (code == -1) {

            prefs.logout();
            RxBus.getInstance().send(new UserEvent());
            mView.actionTo(LoginActivity.class, false);
            return true;

        }

        return false;
    }

}
