package com.my.adpoymer.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.OpEntry;

/**
 * Size, price and naming helpers of the ad part: dp/px and screen sizes, ecpm and error-code
 * parsing, the display info handed to onAdDisplay, platform names, the space's operation
 * settings. Several call names stand for the same helper.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int a(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int b(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static int toPxHeight(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Accepted image size of a full-width ad: the screen width in pixels. */
    public static int getDisplaySize(Context context) {
        return getScreenWidthPx(context);
    }

    public static int getDrawImageSize(Context context) {
        return getScreenWidthPx(context);
    }

    public static int getImageWidth(Context context) {
        return getScreenWidthPx(context);
    }

    /** The operation settings saved with the space's last config, or null. */
    public static OpEntry getOpEntry(Context context, String spaceId) {
        String json = SpUtil.getString(context, spaceId + "op_config");
        if ("".equals(json)) {
            return null;
        }
        try {
            return JsonParser2.fromJson(json, OpEntry.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static OpEntry b(Context context, String spaceId) {
        return getOpEntry(context, spaceId);
    }

    /** Ecpm text of a network (may be empty or fractional) as whole price units; 0 if none. */
    public static int parseInt(String ecpm) {
        try {
            return (int) Double.parseDouble(ecpm);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseEcpm(String ecpm) {
        return parseInt(ecpm);
    }

    public static int parsePrice(String ecpm) {
        return parseInt(ecpm);
    }

    public static int c(String ecpm) {
        return parseInt(ecpm);
    }

    /** The first number in a network's error message (its code), or -1. */
    public static int parseErrorCode(String message) {
        if (message == null) {
            return -1;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+").matcher(message);
        return m.find() ? Integer.parseInt(m.group()) : -1;
    }

    public static int parseCode(String message) {
        return parseErrorCode(message);
    }

    public static String getErrorCode(String message) {
        return String.valueOf(parseErrorCode(message));
    }

    /**
     * What a display event tells the host: the display type, the space's click frequency and
     * whether shake-to-click is on, as "type_openfre_cansc".
     */
    public static String getDisplayInfo(int type, int openfre, int cansc) {
        return type + "_" + openfre + "_" + cansc;
    }

    public static String buildDisplayCode(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayTag(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayFlag(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayInfo(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String getDisplayFlag(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String formatShowInfo(int type, int openfre, int cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    /** The network a platform id belongs to: "zxr"/"gdt" are gdt, "kuaishouzxr" is kuaishou ... */
    public static String getPlatformName(String platformId) {
        if (platformId == null) {
            return "";
        }
        if (platformId.endsWith("zxr") && platformId.length() > 3) {
            return platformId.substring(0, platformId.length() - 3);
        }
        if (platformId.equals("zxr")) {
            return "gdt";
        }
        return platformId;
    }

    public static String mapPlatformId(String platformId) {
        return getPlatformName(platformId);
    }

    public static String normalizePlatform(String platformId) {
        return getPlatformName(platformId);
    }

    public static String platformName(String platformId) {
        return getPlatformName(platformId);
    }

    public static String resolvePlatformId(String platformId) {
        return getPlatformName(platformId);
    }

    /** Platform name sent as the winner of a bid. */
    public static String getBidPlatform(String platformId) {
        return getPlatformName(platformId);
    }

    public static String platformCode(String platformId) {
        return getPlatformName(platformId);
    }

    public static String toBidPlatform(String platformId) {
        return getPlatformName(platformId);
    }
}
