/*
 * A two-constant enum whose getName returns a string spelled exactly like the constant's own
 * identifier.
 */
package com.zq.qf.biz.api;

public class RequestParmaModel {
    public enum CheckAdForChnParma {
        INTERSTITIAL_AD("INTERSTITIAL_AD"),
        REWARDED_AD("REWARDED_AD");

        private final String name;
        CheckAdForChnParma(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    }


}
