// Stand-in part of the Honor Ads SDK (closed SDK): the application context the SDK keeps once its first
// view is built.
package com.hihonor.adsdk.base;

import android.content.Context;

public final class HnAdsContext {
    private static Context context;

    private HnAdsContext() {
    }

    public static void set(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context get() {
        return context;
    }
}
