// Stand-in for the JD ad SDK's com.jd.ad.sdk.dl.addata.JADMaterialData (content of a JD native ad): plain placeholders.
package com.jd.ad.sdk.dl.addata;

import com.jd.ad.sdk.StandIn;

import java.util.Collections;
import java.util.List;

public class JADMaterialData {
    public String getTitle() {
        return "Placeholder ad";
    }

    public String getDescription() {
        return "Placeholder ad description";
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(StandIn.IMAGE_URL);
    }

    /** 0: a plain click (no shake or swipe). */
    public int getEventInteractionType() {
        return 0;
    }
}
