package com.my.adpoymer.util;

import android.content.Context;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;

/** Report line of a bid (see {@link ReportBodyFactory#create}). */
public class BidDataUtil {
    public static MyReportBody buildData(Context context, ConfigResponseModel.Config config, String msg, int type, double price) {
        return ReportBodyFactory.create(context, config, msg, type, price);
    }
}
