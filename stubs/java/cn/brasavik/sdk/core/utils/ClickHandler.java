// Stand-in for the brasavik ad SDK's click handling (cn.brasavik.sdk.core.utils.ClickHandler, closed SDK).
package cn.brasavik.sdk.core.utils;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class ClickHandler {
    /** Adds the launch flags of every rule whose scheme matches the deep link's scheme. */
    public static void handleDeepLinkIntent(String deepLink, Intent intent) {
        List<PackConfigUtil.FlagBean> rules = PackConfigUtil.flagBeanList;
        if (rules == null || deepLink == null) {
            return;
        }
        String scheme = Uri.parse(deepLink).getScheme();
        for (PackConfigUtil.FlagBean rule : rules) {
            if (rule != null && rule.scheme != null && rule.scheme.equalsIgnoreCase(scheme)) {
                intent.addFlags(rule.flags);
            }
        }
    }
}
