/*
 * Plugin proxy activity that lets the framework run onCreate first, then makes its window
 * fullscreen and hides the status and navigation bars in sticky immersive mode. The plugin to load
 * comes from the shared plugin-name constant.
 */
package com.hihonor.appmarketjointsdk.sdk.proxy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.appmarketjointsdk.cons.ComCons;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;
import com.hihonor.sdk.framework.activity.PluginProxyActivity;

/**
 * 全屏沉浸式的插件代理Activity
 */
public class HonorStandardBackProxyActivity extends PluginProxyActivity {
    /**
     * The tag matches the standard proxy activity's name, so log lines from both activities share
     * one tag.
     */
    private static final String TAG = "HonorStandardProxyActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AmJointLog.d(TAG, "onCreate:pre");
        // The pre and post log lines bracket the framework setup, which runs before any window
        // changes here.
        super.onCreate(savedInstanceState);
        AmJointLog.d(TAG, "onCreate:post");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        fullScreenImmersive(getWindow().getDecorView());

    }

    private void fullScreenImmersive(View view) {
        // Any exception from setting UI flags is swallowed, so onCreate still completes with only
        // the fullscreen window flag applied.
        try {
            // The sticky flag hides the bars again on its own after a swipe shows them.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            // ignore
        }
    }


    @Override
    public String getPluginName() {
        return ComCons.PLUGIN_NAME;
    }
}
