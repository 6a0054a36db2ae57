package com.my.adpoymer.model;

/**
 * Report parameters of the ad part.
 */
public class ClientParam {
    /** Kinds of statistics event: request, ad returned (ar), fail (fl), impression (im), click (ck). */
    public enum StatisticsType {
        request, ar, fl, im, ck, buckleShow
    }
}
