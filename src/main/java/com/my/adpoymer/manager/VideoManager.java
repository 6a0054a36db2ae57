package com.my.adpoymer.manager;

import com.my.adpoymer.adapter.AdBaseAdapter;

/** Reward video manager: the adapter whose video is loaded registers here. */
public class VideoManager {
    public AdBaseAdapter adapter;
}
