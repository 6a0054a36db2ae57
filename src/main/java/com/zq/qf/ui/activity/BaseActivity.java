package com.zq.qf.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.CommonFunction;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.ToastUtil;

/**
 * Base screen: the app's preferences, a loading dialog, toasts and navigation.
 */
public class BaseActivity extends AppCompatActivity {

    protected BizPrefs prefs;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = BizPrefs.getInstance(this);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = CommonFunction.showProgressDialog(this);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void actionTo(Class<? extends BaseActivity> clazz) {
        actionTo(clazz, false);
    }

    public void actionTo(Class<? extends BaseActivity> clazz, boolean doFinish) {
        startActivity(new Intent(this, clazz));
        if (doFinish) {
            finish();
        }
    }

    /** Shows the network reason and answers false when the device is offline. */
    public boolean doPreNetworkConnected() {
        if (!NetworkHelper.isNetworkConnected(this)) {
            showMessage("网络不可用，请检查网络");
            return false;
        }
        return true;
    }

    public void showMessage(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    public void showMessage(int res) {
        showMessage(getString(res));
    }

    public void findLoginDevices(String result) {
    }

    public Context getAContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
