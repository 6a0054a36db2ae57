/*
 * Keeps one listener on a singleton and delivers one deep link result to it. The listener is
 * cleared after its first call, so each registration gets at most one result, and results that
 * arrive with no listener are dropped.
 */
package cn.brasavik.sdk.core.utils;

public class OpenDeepLinkUtil {
    private OpenDeepLinkUtil() {
    }

    /**
     * The JVM creates the instance the first time getInstance loads this holder class.
     */
    private static class Holder {
        public static final OpenDeepLinkUtil instance = new OpenDeepLinkUtil();
    }

    public static OpenDeepLinkUtil getInstance() {
        return Holder.instance;
    }

    private OnOpenDeepLinkListener openDeepLinkListener;

    public void setJumpDeepLinkListener(OnOpenDeepLinkListener openDeepLinkListener) {
        this.openDeepLinkListener = openDeepLinkListener;
    }

    public static void notifyJumpDeepLinkRes(boolean result) {
        try {
            if (getInstance().openDeepLinkListener != null) {
                getInstance().openDeepLinkListener.onOpenDeepLinkRes(result);
                getInstance().openDeepLinkListener = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public interface OnOpenDeepLinkListener {
        void onOpenDeepLinkRes(boolean jump2DeepLink);
    }
}
