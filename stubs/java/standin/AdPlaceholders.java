// Stand-in helper shared by the ad-network stand-ins (Tencent GDT com.qq.e, Kuaishou com.kwad.sdk, JD com.jd.ad, BeiZi com.beizi, the CSJ splash of com.bytedance.sdk.openadsdk; no such class in any of those SDKs): the plain placeholder ad view, delivery on the main thread, overlay and removal. Each network's StandIn keeps its own bid price and colour.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholders {
    /** Placeholder image address: a framework drawable, nothing outside the device. */
    public static final String IMAGE_URL = "android.resource://android/drawable/ic_menu_gallery";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholders() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** A view of the given solid colour with the word "AD": a tap runs onClick, its "X" corner runs onClose (no corner when null). */
    public static FrameLayout view(Context context, int color, final Runnable onClick, final Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(32);
        word.setGravity(Gravity.CENTER);
        frame.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            frame.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setTextSize(18);
            close.setPadding(24, 12, 24, 12);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /** Lays a full-screen placeholder over the activity (interstitial and reward ads). */
    public static void overlay(Activity activity, View view) {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes a placeholder off its parent; false when it was not on one. */
    public static boolean remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
            return true;
        }
        return false;
    }
}
