// Stand-in for the brasavik ad SDK's per-package launch settings (cn.brasavik.sdk.core.utils.PackConfigUtil, closed SDK).
package cn.brasavik.sdk.core.utils;

import java.util.List;

public class PackConfigUtil {
    /** Launch flag rules sent by the ad server; null until a config has been received. */
    public static List<FlagBean> flagBeanList;

    /** One rule: deep links whose scheme is {@code scheme} get {@code flags} added to their intent. */
    public static class FlagBean {
        public final String scheme;
        public final int flags;

        public FlagBean(String scheme, int flags) {
            this.scheme = scheme;
            this.flags = flags;
        }
    }
}
