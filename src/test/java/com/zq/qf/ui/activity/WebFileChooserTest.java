package com.zq.qf.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.zq.qf.R;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.fragment.PermissionFragment;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.web.PageLoad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page's file input: the storage permission is asked for with the explanation overlay shown,
 * then the system chooser opens and the chosen file goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFileChooserTest {

    @Test
    public void fileInputAsksPermissionThenReturnsTheChosenFile() {
        Intent intent = new Intent().putExtra("url", "https://127.0.0.1:1/qfh5/help.html").putExtra("title", "客服中心")
                .putExtra("defaultUrl", Defaultcontent.kefuUrl_default);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        PageLoad.run(web.mWebView);
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> page = uris -> picked[0] = uris;

        shadowOf(web.mWebView).getWebChromeClient().onShowFileChooser(web.mWebView, page, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        AppRun.waitFor(() -> true, 0);
        PermissionFragment overlay = (PermissionFragment) web.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(overlay);
        assertEquals("存储权限使用说明", ((TextView) overlay.getView().findViewById(R.id.permission_name)).getText().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);

        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.waitFor(() -> true, 0);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(1001, chooser.requestCode);
        assertNull(web.getSupportFragmentManager().findFragmentById(android.R.id.content));

        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }
}
