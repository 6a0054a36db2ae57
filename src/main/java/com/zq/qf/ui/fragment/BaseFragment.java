/*
 * Base for fragments hosted by the app's activities. It implements the shared view contract by
 * forwarding navigation and messages to the host activity, opens the in-app web page activity with
 * fixed extras, and reads session ids from the preferences store obtained in onAttach. Several
 * methods cast the host: actionTo and showMessage need a MainActivity host, and
 * doPreNetworkConnected needs a BaseActivity host; otherwise the cast throws.
 */
package com.zq.qf.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.activity.BaseActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.activity.WebViewActivity;
import com.zq.qf.util.BizPrefs;

public class BaseFragment extends Fragment implements IViewPool.IBaseView {

    protected BizPrefs prefs;
    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the id getters below can recreate prefs later from the same context.
        this.context = context;
        prefs = BizPrefs.getInstance(context);
    }

    public boolean doPreNetworkConnected() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Delegates the network check to the host activity; getActivity returns null once the
        // fragment is detached, so this must be called while attached.
        return baseActivity.doPreNetworkConnected();
    }

    @Override
    public void findLoginDevices(String deviceModel) {

    }

    @Override
    public void actionTo(Class<? extends BaseActivity> targetActivity, boolean isFinish) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.actionTo(targetActivity, isFinish);
    }

    @Override
    public void showMessage(int msgRes) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showMessage(msgRes);
    }

    @Override
    public void showMessage(String msg) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showMessage(msg);
    }

    public void startWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        // Must follow startActivity so the fade animations replace the default transition for this
        // launch.
        getActivity().overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    public void startWebView(String url, String title, String defaUrl) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Adds defaultUrl alongside url; otherwise it behaves like the two-argument version.
        intent.putExtra("defaultUrl", defaUrl);
        startActivity(intent);
        getActivity().overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    @Override
    public Context getAContext() {
        // Returns the host activity, not the context stored in onAttach, so it is null when the
        // fragment is detached.
        return getActivity();
    }

    public String getCid() {
        // Recreates prefs if it is still null, using the context saved in onAttach; the getters
        // return an empty string when the key is absent.
        if (prefs == null) {
            prefs = BizPrefs.getInstance(context);
        }
        return prefs.getString("cid", "");
    }

    public String getSid() {
        if (prefs == null) {
            prefs = BizPrefs.getInstance(context);
        }
        return prefs.getString("sid", "");
    }

    public String getUid() {
        if (prefs == null) {
            prefs = BizPrefs.getInstance(context);
        }
        return prefs.getString("uid", "");
    }

    public void toSharePage() {
        Intent intent = new Intent(getAContext(), WebViewActivity.class);
        // Unlike startWebView, the share pages also pass midPath and use no fade transition.
        intent.putExtra("url", ServiceApi.getInstance().buildShareUrl());
        intent.putExtra("midPath", "/qfh5/invite.html");
        intent.putExtra("title", "邀请好友送时长");
        startActivity(intent);
    }

    public void toSharePage(String title, String midPath) {
        Intent intent = new Intent(getAContext(), WebViewActivity.class);
        // The url is built from the given midPath, which is also passed on as its own extra.
        intent.putExtra("url", ServiceApi.getInstance().buildUrlWithMid(midPath));
        intent.putExtra("midPath", midPath);
        intent.putExtra("title", title);

        startActivity(intent);
    }
}
