package com.my.adpoymer.edimob.jzvd;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.view.mobvideoplayer.widget.ZZVideoView;

/**
 * Video player of the own DSP's video creatives: set up with the video address, it prepares
 * the video ahead (preload) and plays it once the ad is shown.
 */
public class MyJzvdStd extends FrameLayout {
    private final ZZVideoView videoView;
    private final BidObject bidObject;
    private String url;
    private boolean startWhenPrepared;
    private boolean prepared;

    /** The playback engine behind the player; release stops it. */
    public final MediaInterface mediaInterface = new MediaInterface();

    public class MediaInterface {
        public void release() {
            videoView.stopPlayback();
        }
    }

    public MyJzvdStd(Context context, BidObject bidObject) {
        super(context);
        this.bidObject = bidObject;
        videoView = new ZZVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWhenPrepared) {
                videoView.start();
            }
        });
    }

    public void setUp(String url, String title) {
        this.url = url;
    }

    public void startPreloading() {
        if (url != null) {
            videoView.setVideoPath(url);
        }
    }

    public void startVideoAfterPreloading() {
        startWhenPrepared = true;
        if (prepared) {
            videoView.start();
        }
    }

    public void reset() {
        startWhenPrepared = false;
        prepared = false;
        videoView.stopPlayback();
    }
}
