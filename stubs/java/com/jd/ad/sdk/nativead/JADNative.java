// Stand-in for the JD ad SDK's com.jd.ad.sdk.nativead.JADNative: loadAd delivers one plain placeholder native ad; registered click views report clicks, close views closes, registering is the exposure.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholders;

public class JADNative {
    private final List<JADMaterialData> dataList = new ArrayList<>();
    private final StandIn.Extra extra = new StandIn.Extra();
    private boolean exposed;

    public JADNative(JADSlot slot) {
    }

    public void loadAd(JADNativeLoadListener listener) {
        AdPlaceholders.post(() -> {
            dataList.clear();
            dataList.add(new JADMaterialData());
            listener.onLoadSuccess();
        });
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public StandIn.Extra getJADExtra() {
        return extra;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> closeViews, JADNativeInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(listener::onClick);
            }
        }
        if (closeViews != null) {
            for (View v : closeViews) {
                v.setOnClickListener(listener::onClose);
            }
        }
        AdPlaceholders.post(() -> {
            if (!exposed) {
                exposed = true;
                listener.onExposure();
            }
        });
    }
}
