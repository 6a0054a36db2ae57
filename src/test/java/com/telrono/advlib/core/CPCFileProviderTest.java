package com.telrono.advlib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CPCFileProviderTest {
    private static final String AUTHORITY = "com.zq.qf.cpcfileprovider";

    // One test: FileProvider caches its paths per authority in a static, and each test has its own data dir.
    @Test
    public void sharesAppFilesAndWhenEnabledRecordsAColdStartFromAnOutsideLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("qk_app_fast", 0).edit().putBoolean("sp_value1", true).commit();

        File file = new File(app.getCacheDir(), "ad.apk");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("apk");
        }
        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, file);
        assertEquals("content://" + AUTHORITY + "/cpc_cache/ad.apk", uri.toString());
        // the first query to the authority starts the manifest's provider, as the system does at app start
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("ad.apk", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qf://open?from=ad"))
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.browser"));
        Robolectric.buildActivity(Activity.class, intent).setup();

        assertEquals("qf://open?from=ad,com.example.browser," + app.getPackageName(),
                app.getSharedPreferences("qk_app_fast", 0).getString("sp_value0", null));
    }
}
