/*
 * Drives the start-up screen: it registers the install with the backend once, loads launch images
 * and binds a push device token. requestApi skips the network when prefs already hold a cid and
 * goes straight to mView.next(). Otherwise it sends the view's info map to install, adding a bdvid
 * field for the baidusem2 channel. On success it stores the returned cid, hands the result to
 * HonorIapHelper.guiyin and advances. umengBind reads that same stored cid, so it sends whatever
 * cid requestApi has saved by then.
 */
package com.zq.qf.pesenter;

import android.text.TextUtils;

import com.baidu.appwalle.ChannelReader;
import com.facebook.stetho.common.LogUtil;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.Basics;
import com.zq.qf.entity.LaunchImg;
import com.zq.qf.iap.common.HonorIapHelper;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InitialisePesenter extends BasePesenter<IViewPool.IInitialiseView> implements IPesenterPool.IInitialisePesenter {
    StringBuffer errors = new StringBuffer();

    public InitialisePesenter(IViewPool.IInitialiseView mView) {
        super(mView);
    }

    /**
     * Sends a honorReport request with fixed first four arguments and the caller's params; every
     * observer callback is empty, so both the response and any error are dropped.
     */
    public void honorReport(Map<String,String> params) {
        ServiceApi.getInstance().honorReport("1747899856","1747899856","1747899859","{\"模拟\":\"哈哈哈\"}",params).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestApi() {
        // A non-empty cid is what a successful install below stores, so the request is skipped and
        // the view advances at once.
        if(!"".equals(prefs.getCid())){
            mView.next();
            return;
        }
        final Map map = mView.getInfo();
        // For the baidusem2 channel, bd_vid is read from the channel info JSON and stored as bdvid
        // (optString gives "" when the key is absent); if parsing throws, bdvid is still put as an
        // empty string so the key is always present.
        if (AppApplication.chn.equals("baidusem2")) {
            String info = ChannelReader.get(mView.getAContext());
            try {
                JSONObject jsonObject = new JSONObject(info);
                String vid = jsonObject.optString("bd_vid");
                map.put("bdvid", vid);
                LogUtil.d("bd_vid", vid);
            } catch (Exception e) {
                e.printStackTrace();
                map.put("bdvid", "");
            }
        }
        Logger.e("getHosts", "【getHosts】 install 接口请求");
        ServiceApi.getInstance().install(map).subscribe(new Observer<Basics>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Basics basics) {
                if (mView == null)
                    return;
                // Success needs a non-null Basics whose cid is not ""; the cid is saved before
                // guiyin and next() run, so a later start takes the shortcut above. Otherwise
                // error code 2 is shown with the Basics appended, which prints "null" when basics
                // is null.
                if (basics != null && !"".equals(basics.getCid())) {
                    prefs.setCid(basics.getCid());
                    HonorIapHelper.guiyin(basics,mView.getAContext(),map);
                    mView.next();
                } else {
                    mView.setErrorMsg(2, "初始化失败，请检查网络并重试!" +basics);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Loading is hidden and the error is shown only while a view is still attached.
                if (mView == null)
                    return;
                mView.hideLoading();
                mView.setErrorMsg(2, "初始化失败，请检查网络并重试!");
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void requestLaunchImg(final boolean hasLoading) {
        // Before the request the view gets resImgFail(false); after it, a null or empty list or a
        // request error calls resImgFail with the caller's hasLoading, and a non-empty list goes
        // to resImg.
        mView.resImgFail(false);
        ServiceApi.getInstance().getLaunchImg(new HashMap()).subscribe(new Observer<List<LaunchImg>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<LaunchImg> launchImgs) {
                if(launchImgs!=null&&launchImgs.size()>0){
                    mView.resImg(launchImgs,hasLoading);
                }else{
                    mView.resImgFail(hasLoading);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.resImgFail(hasLoading);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void umengBind(String deviceToken) {
        // cid is always put, even if empty, while uid and sid are added only when non-empty; if
        // reading prefs throws, the trace is printed and the request is still sent with whatever
        // was put so far.
        Map<String, String> params = new HashMap();
        params.put("deviceToken", deviceToken);
        try {
            String cid = prefs.getCid();
            String uid = prefs.getUid();
            String sid = prefs.getSid();
            params.put("cid", cid);
            if (!TextUtils.isEmpty(uid))
                params.put("uid", uid);
            if (!TextUtils.isEmpty(sid))
                params.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is ignored; only the subscription is tracked through addDisposable.
        ServiceApi.getInstance().umengBind(params).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {

    }


}
