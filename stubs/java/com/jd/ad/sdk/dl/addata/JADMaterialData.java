// Stand-in for the JD ad SDK's com.jd.ad.sdk.dl.addata.JADMaterialData (content of a JD native ad): plain placeholders.
package com.jd.ad.sdk.dl.addata;


import java.util.Collections;
import java.util.List;
import standin.AdPlaceholders;

public class JADMaterialData {
    public String getTitle() {
        return "Placeholder ad";
    }

    public String getDescription() {
        return "Placeholder ad description";
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(AdPlaceholders.IMAGE_URL);
    }

    /** 0: a plain click (no shake or swipe). */
    public int getEventInteractionType() {
        return 0;
    }
}
