/*
 * Serves no data and exists for its onCreate, which registers activity lifecycle callbacks of type
 * a on the Application and reads b.viewSize first. All of the query, insert, update, delete and
 * type methods return null, empty or zero.
 */
package cn.brasavik.sdk.core.service;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public class HrLifeCycleContent extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Reading the counter makes sure its holder class is initialized early
        AtomicInteger viewSize = b.viewSize;
        try {
            // Registration only happens when the provider's context is the Application itself. A
            // failure is printed, and the provider still reports that it loaded.
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new a());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
