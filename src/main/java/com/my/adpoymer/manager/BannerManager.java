package com.my.adpoymer.manager;

import com.my.adpoymer.adapter.AdBaseAdapter;

/** Banner manager: the adapter whose banner is loaded registers here. */
public class BannerManager {
    public AdBaseAdapter adapter;
}
