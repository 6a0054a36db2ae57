package com.my.adpoymer.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.beizi.fusion.BeiZiBiddingConstant;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.BidUtil;
import com.qq.e.comm.pi.IBidding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Size, price and naming helpers of the ad part: dp/px and screen sizes, ecpm and error-code
 * parsing, the display info handed to onAdDisplay, platform names, the space's operation
 * settings, the bid notices to each network's ad. Several call names stand for the same helper.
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

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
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
    public static String getDisplayInfo(int type, int openfre, boolean cansc) {
        return type + "_" + openfre + "_" + (cansc ? 1 : 0);
    }

    public static String buildDisplayCode(int type, int openfre, boolean cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayTag(int type, int openfre, boolean cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayFlag(int type, int openfre, boolean cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String buildDisplayInfo(int type, int openfre, boolean cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String getDisplayFlag(int type, int openfre, boolean cansc) {
        return getDisplayInfo(type, openfre, cansc);
    }

    public static String formatShowInfo(int type, int openfre, boolean cansc) {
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

    /** The price a CSJ ad was shown at (its mediation's show ecpm), 0 when unknown. */
    private static int showEcpm(MediationBaseManager manager) {
        if (manager == null || manager.getShowEcpm() == null) {
            return 0;
        }
        return parseInt(manager.getShowEcpm().getEcpm());
    }

    public static int getAdPrice(TTNativeAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getAdPrice(TTRewardVideoAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getBiddingPrice(TTNativeAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getAdEcpm(TTNativeAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getAdEcpm(TTNativeExpressAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getTtAdPrice(TTRewardVideoAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getEcpmPrice(TTFullScreenVideoAd ad) { return showEcpm(ad.getMediationManager()); }
    public static int getEcpmPrice(TTNativeAd ad) { return showEcpm(ad.getMediationManager()); }

    /** The highest price the CSJ mediation collected for a load, 0 when none. */
    public static int getEntryPrice(TTPriceEntry entry) {
        double best = 0;
        if (entry != null && entry.getTtPriceLis() != null) {
            for (TTPrice p : entry.getTtPriceLis()) {
                best = Math.max(best, p.getPrice());
            }
        }
        return (int) best;
    }

    public static int getPriceFromEntry(TTPriceEntry entry) {
        return getEntryPrice(entry);
    }

    public static BidObject selectBid(List<BidObject> bids) {
        return BidUtil.pickBid(bids);
    }

    /**
     * Materials (title, description, image) shown lately per space and network, newest last, so a
     * feed does not show the same ad twice in a row.
     */
    private static final Map<String, List<String>> shownMaterials = new HashMap<>();
    private static final int KEPT_MATERIALS = 20;

    private static String materialKey(String title, String desc, String image, int style) {
        return title + "|" + desc + "|" + image + "|" + style;
    }

    public static synchronized void recordAdInfo(Context context, String spaceId, String platform, Object ad,
                                                 String title, String desc, String image, int style) {
        List<String> list = shownMaterials.get(spaceId);
        if (list == null) {
            list = new ArrayList<>();
            shownMaterials.put(spaceId, list);
        }
        list.add(platform + "|" + materialKey(title, desc, image, style));
        while (list.size() > KEPT_MATERIALS) {
            list.remove(0);
        }
    }

    public static void saveAdInfo(Context context, String spaceId, String platform, Object ad, String title, String desc, String image, int style) {
        recordAdInfo(context, spaceId, platform, ad, title, desc, image, style);
    }

    public static void saveAdMaterial(Context context, String spaceId, String platform, Object ad, String title, String desc, String image, int style) {
        recordAdInfo(context, spaceId, platform, ad, title, desc, image, style);
    }

    public static void reportEvent(Context context, String spaceId, String platform, Object ad, String title, String desc, String image, int style) {
        recordAdInfo(context, spaceId, platform, ad, title, desc, image, style);
    }

    /** Whether this material was shown lately in the space (by any network when platform differs). */
    public static synchronized boolean isDuplicate(Context context, String spaceId, String platform, Object ad,
                                                   String title, String desc, String image, int style) {
        List<String> list = shownMaterials.get(spaceId);
        if (list == null) {
            return false;
        }
        String material = materialKey(title, desc, image, style);
        for (String shown : list) {
            if (shown.endsWith("|" + material)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSimilar(Context context, String spaceId, String platform, Object ad, String title, String desc, String image, int style) {
        return isDuplicate(context, spaceId, platform, ad, title, desc, image, style);
    }

    /**
     * Tells the winning network of a bid its win through its ad object: ad is the network's ad
     * object, price its bid, secondPrice the next best bid; rate, offset and seed are the round's
     * price adjustment. Networks whose ad object takes no notice are skipped.
     */
    public static void notifyWin(Object ad, int price, int secondPrice, int rate, int offset, int seed) {
        if (ad instanceof IBidding) {
            ((IBidding) ad).sendWinNotification(price);
        } else if (ad instanceof com.beizi.fusion.SplashAd) {
            Map<String, String> info = new HashMap<>();
            info.put(BeiZiBiddingConstant.KEY_WIN_PRICE, String.valueOf(price));
            info.put(BeiZiBiddingConstant.KEY_HIGHEST_LOSS_PRICE, String.valueOf(secondPrice));
            ((com.beizi.fusion.SplashAd) ad).sendWinNotificationWithInfo(info);
        } else if (ad instanceof KsSplashScreenAd) {
            ((KsSplashScreenAd) ad).setBidEcpm(price, secondPrice);
        } else if (ad instanceof TTClientBidding) {
            ((TTClientBidding) ad).win((double) price);
        } else {
            LogUtil.log("bid win " + price + " (no notice for " + (ad == null ? "null" : ad.getClass().getSimpleName()) + ")");
        }
    }

    /**
     * Tells a losing network of a bid, through its ad object, its loss to winPrice; price is its
     * own bid. The reason is 1 when it was outbid, 10001 (other) when its bid was no lower.
     */
    public static void notifyLoss(Object ad, int winPrice, int price, int rate, int offset, int seed) {
        int reason = price < winPrice ? 1 : 10001;
        if (ad instanceof IBidding) {
            ((IBidding) ad).sendLossNotification(winPrice, reason, "");
        } else if (ad instanceof com.beizi.fusion.SplashAd) {
            Map<String, String> info = new HashMap<>();
            info.put(BeiZiBiddingConstant.KEY_WIN_PRICE, String.valueOf(winPrice));
            info.put(BeiZiBiddingConstant.KEY_LOSS_REASON, String.valueOf(reason));
            ((com.beizi.fusion.SplashAd) ad).sendLossNotificationWithInfo(info);
        } else if (ad instanceof KsSplashScreenAd) {
            AdExposureFailedReason failed = new AdExposureFailedReason();
            failed.winEcpm = winPrice;
            ((KsSplashScreenAd) ad).reportAdExposureFailed(reason, failed);
        } else if (ad instanceof TTClientBidding) {
            ((TTClientBidding) ad).loss((double) winPrice, String.valueOf(reason), "");
        } else {
            LogUtil.log("bid loss " + price + " < " + winPrice + " (no notice for " + (ad == null ? "null" : ad.getClass().getSimpleName()) + ")");
        }
    }

    public static void notifyBidWin(Object ad, int price, int secondPrice, int rate, int offset, int seed) { notifyWin(ad, price, secondPrice, rate, offset, seed); }
    public static void sendWinNotice(Object ad, int price, int secondPrice, int rate, int offset, int seed) { notifyWin(ad, price, secondPrice, rate, offset, seed); }
    public static void reportWin(Object ad, int price, int secondPrice, int rate, int offset, int seed) { notifyWin(ad, price, secondPrice, rate, offset, seed); }
    public static void notifyBidLoss(Object ad, int winPrice, int price, int rate, int offset, int seed) { notifyLoss(ad, winPrice, price, rate, offset, seed); }
    public static void sendLossNotice(Object ad, int winPrice, int price, int rate, int offset, int seed) { notifyLoss(ad, winPrice, price, rate, offset, seed); }
    public static void reportLoss(Object ad, int winPrice, int price, int rate, int offset, int seed) { notifyLoss(ad, winPrice, price, rate, offset, seed); }
}
