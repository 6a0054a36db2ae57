// Stand-in for the Honor app market's attribution data provider (content://com.hihonor.appmarket.commondata,
// part of the market app on Honor devices, not of this app): it answers, for the package named in
// selectionArgs, the market's record of the ad click that led to the install. Nothing is recorded
// unless a caller (a test, in the market's place) records an install.
package com.hihonor.appmarket.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonDataProvider extends ContentProvider {
    public static final String AUTHORITY = "com.hihonor.appmarket.commondata";
    private static final String[] COLUMNS = {"clickTime", "channelId", "installTime", "wiseParams", "code"};
    private static final Map<String, Object[]> INSTALLS = new LinkedHashMap<>();

    /** The market's record of an install of packageName after an ad click; code "0" = attributed. */
    public static synchronized void recordInstall(String packageName, long clickTime, String channelId,
                                                  String installTime, String wiseParams, String code) {
        INSTALLS.put(packageName, new Object[]{clickTime, channelId, installTime, wiseParams, code});
    }

    public static synchronized void clear() {
        INSTALLS.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (!"/item/wisepackage".equals(uri.getPath()) || selectionArgs == null || selectionArgs.length == 0) {
            return cursor;
        }
        synchronized (CommonDataProvider.class) {
            Object[] row = INSTALLS.get(selectionArgs[0]);
            if (row != null) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
