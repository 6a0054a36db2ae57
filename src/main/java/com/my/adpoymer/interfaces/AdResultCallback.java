package com.my.adpoymer.interfaces;

import com.my.adpoymer.model.ConfigResponseModel;

/** Result of one bid: the config, its price, the report type and the status message. */
public interface AdResultCallback {
    void onResult(ConfigResponseModel.Config config, int price, int reportType, String message);
}
