package com.my.adpoymer.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.util.AdClickReporter;

import java.util.List;

/**
 * Mark of the ADX bids shown with an own-DSP ad: it names them and sends their display and
 * click tracking along with the main ad's.
 */
public class AdCornerMarkView extends TextView {
    public AdCornerMarkView(Context context) {
        super(context);
    }

    public AdCornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the mark ("广告" with the number of ADX bids). */
    public void setAdxFramAdvertisement(Context context, List<BidObject> adxList) {
        setText(adxList == null || adxList.isEmpty() ? "广告" : "广告 · " + adxList.size());
        setVisibility(View.VISIBLE);
    }

    public void reportAdxDisplay(Context context, MobNativeInfo info, List<BidObject> adxList, View view) {
        if (adxList != null) {
            for (BidObject bid : adxList) {
                AdClickReporter.reportExposure(bid.getIurl(), context, bid, null);
            }
        }
    }

    public void reportAdxCornerClick(Context context, List<BidObject> adxList, PointReportEntry entry) {
        if (adxList != null) {
            for (BidObject bid : adxList) {
                AdClickReporter.reportClick(context, bid, entry);
            }
        }
    }
}
