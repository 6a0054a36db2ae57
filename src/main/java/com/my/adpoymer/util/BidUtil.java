package com.my.adpoymer.util;

import com.my.adpoymer.edimob.model.edimob.BidObject;

import java.util.List;

/** Picks the own DSP's bid to show: the highest price (the first of equal ones). */
public class BidUtil {
    public static BidObject pickBid(List<BidObject> bids) {
        BidObject best = null;
        if (bids != null) {
            for (BidObject bid : bids) {
                if (bid != null && (best == null || bid.getPrice() > best.getPrice())) {
                    best = bid;
                }
            }
        }
        return best;
    }
}
