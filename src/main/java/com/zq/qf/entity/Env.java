/*
 * Process-wide static flags for hwLogin, hw and Honor IapSupport, and Honor SDK support. The two
 * purchase-support setters also post ActionEvent.vipFresh on RxBus, while setHwLogin and
 * setHonorSdkSupport post nothing.
 */
package com.zq.qf.entity;

import com.zq.qf.event.ActionEvent;
import com.zq.qf.util.RxBus;

public class Env {

    public static boolean isHwLogin() {
        return hwLogin;
    }

    public static void setHwLogin(boolean hwLogin) {
        Env.hwLogin = hwLogin;
    }

    /**
     * Returns the flag as 1 or 0 rather than a boolean.
     */
    public static int isHwIapSupport() {
        return hwIapSupport ? 1 : 0;
    }

    public static void setHwIapSupport(boolean hwIapSupport) {
        // Also forces hwLogin back to true, overwriting an earlier setHwLogin(false).
        setHwIapSupport(hwIapSupport,true);
    }

    public static void setHwIapSupport(boolean hwIapSupport, boolean hwLogin) {
        Env.hwIapSupport = hwIapSupport;
        Env.hwLogin = hwLogin;

        RxBus.getInstance().send(ActionEvent.vipFresh());
    }

    public static boolean isHonorSdkSupport() {
        return honorSdkSupport;
    }

    public static void setHonorSdkSupport(boolean honorSdkSupport) {
        Env.honorSdkSupport = honorSdkSupport;
    }

    public static int isHonorIapSupport() {
        return honorIapSupport ? 1 : 0;
    }

    public static void setHonorIapSupport(boolean honorIapSupport) {
        Env.honorIapSupport = honorIapSupport;
        RxBus.getInstance().send(ActionEvent.vipFresh());
    }

    static boolean hwIapSupport;
    /**
     * hwLogin starts true; the other three flags start false.
     */
    static boolean hwLogin = true;
    static boolean honorSdkSupport;
    static boolean honorIapSupport;
}
