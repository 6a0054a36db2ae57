package com.my.adpoymer.util;

import android.content.Context;

/** Whether a creative was shown lately in the space (see {@link DensityUtil#isDuplicate}). */
public class DedupeUtil {
    public static boolean isSimilarData(Context context, String spaceId, String platform, Object ad,
                                        String title, String desc, String image, int style) {
        return DensityUtil.isDuplicate(context, spaceId, platform, ad, title, desc, image, style);
    }
}
