// Stand-in for the Honor SDK framework's plugin host activity (com.hihonor.sdk.framework.activity.PluginProxyActivity,
// closed SDK). It looks for the named plugin image in the app's assets; the closed plugin is not shipped, so
// the proxy closes itself when the plugin is missing.
package com.hihonor.sdk.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public abstract class PluginProxyActivity extends Activity {
    private static final String TAG = "PluginProxyActivity";

    public abstract String getPluginName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String plugin = getPluginName();
        boolean pluginLoaded = false;
        try (InputStream in = getAssets().open(plugin)) {
            pluginLoaded = in != null;
        } catch (IOException e) {
            Log.w(TAG, "plugin " + plugin + " not found");
        }
        if (!pluginLoaded) {
            finish();
        }
    }
}
