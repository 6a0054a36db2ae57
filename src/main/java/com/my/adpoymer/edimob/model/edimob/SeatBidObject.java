package com.my.adpoymer.edimob.model.edimob;

import java.util.List;

/** One seat of an own-DSP reply with its bids (JSON). */
public class SeatBidObject {
    private List<BidObject> bidObjectList;

    public List<BidObject> getBidObjectList() { return bidObjectList; }
    public void setBidObjectList(List<BidObject> bidObjectList) { this.bidObjectList = bidObjectList; }
}
