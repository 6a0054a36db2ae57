// Stand-in for the brasavik ad SDK's device capability record (cn.brasavik.sdk.core.utils.DeviceUtil, closed SDK).
package cn.brasavik.sdk.core.utils;

public class DeviceUtil {
    private static volatile int accept_act_type;

    public static void setAccept_act_type(int type) {
        accept_act_type = type;
    }

    public static int getAccept_act_type() {
        return accept_act_type;
    }

    public static boolean isSupportTurn() {
        return (accept_act_type & (ClickUtil.ACT_TURN | ClickUtil.ACT_DOUBLE_TURN)) != 0;
    }

    public static boolean isSupportShake() {
        return (accept_act_type & (ClickUtil.ACT_SHAKE | ClickUtil.ACT_DOUBLE_SHAKE)) != 0;
    }
}
