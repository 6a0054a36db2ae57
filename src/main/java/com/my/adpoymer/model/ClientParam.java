package com.my.adpoymer.model;

/**
 * Report parameters of the ad part.
 */
public class ClientParam {
    /**
     * Kinds of statistics event: request, ad returned (ar), fail (fl), impression (im), click
     * (ck), a show the network did not confirm (buckle, buckleShow), a chained second ad's
     * impression (two) and result (twoar).
     */
    public enum StatisticsType {
        request, ar, fl, im, ck, buckle, buckleShow, two, twoar
    }
}
