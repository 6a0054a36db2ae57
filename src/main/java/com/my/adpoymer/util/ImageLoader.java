package com.my.adpoymer.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an ad's image off the main thread and hands the drawable back on the main thread.
 * It takes http(s) addresses, android.resource addresses (package/type/name) and content or
 * file addresses.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private static Context appContext;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface LoadListener {
        void onLoaded(Drawable drawable);

        void onError(Exception e);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /** The application context the loader resolves resource and content addresses with. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void load(final String url, final LoadListener listener) {
        executor.execute(() -> {
            try {
                final Drawable drawable = decode(url);
                main.post(() -> listener.onLoaded(drawable));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        });
    }

    private Drawable decode(String url) throws Exception {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("no image address");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("android.resource".equals(scheme)) {
            List<String> segments = uri.getPathSegments();
            String pkg = uri.getAuthority();
            Resources res = "android".equals(pkg) ? Resources.getSystem() : appContext.getPackageManager().getResourcesForApplication(pkg);
            int id = segments.size() == 2 ? res.getIdentifier(segments.get(1), segments.get(0), pkg) : Integer.parseInt(segments.get(0));
            if (id == 0) {
                throw new Resources.NotFoundException(url);
            }
            return res.getDrawable(id, null);
        }
        InputStream in;
        HttpURLConnection conn = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            in = conn.getInputStream();
        } else {
            in = appContext.getContentResolver().openInputStream(uri);
        }
        try {
            Drawable d = new BitmapDrawable(appContext != null ? appContext.getResources() : Resources.getSystem(), in);
            if (((BitmapDrawable) d).getBitmap() == null) {
                throw new IllegalStateException("not an image: " + url);
            }
            return d;
        } finally {
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
