package com.my.adpoymer.config;

import android.content.Context;

/**
 * Settings of one ad manager run; configMode says how often the config is fetched.
 */
public class AdConfig {
    public String configMode;
    public final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }
}
