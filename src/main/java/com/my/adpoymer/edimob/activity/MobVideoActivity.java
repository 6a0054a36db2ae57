package com.my.adpoymer.edimob.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.edimob.view.mobvideoplayer.controller.PlayerControlListener;
import com.my.adpoymer.edimob.view.mobvideoplayer.widget.PlayerTitleBar;
import com.my.adpoymer.edimob.view.mobvideoplayer.widget.ZZVideoView;

/**
 * Full-screen reward video of the own DSP: plays the bid's video under the player title bar;
 * the end of the video earns the reward, the title bar's close ends the ad.
 */
public class MobVideoActivity extends Activity {
    private static MyVideoListener pendingListener;
    private static BidObject pendingBid;

    private MyVideoListener listener;
    private BidObject bid;
    private boolean closed;

    /** What the next start of this activity plays and whom it tells. */
    public static void setPlaybackData(MyVideoListener listener, BidObject bid) {
        pendingListener = listener;
        pendingBid = bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        bid = pendingBid;
        pendingListener = null;
        pendingBid = null;
        if (listener == null || bid == null || bid.getAdmObject() == null || bid.getAdmObject().getVideoObject() == null) {
            if (listener != null) {
                listener.onAdFailed("no video");
            }
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        PlayerTitleBar titleBar = new PlayerTitleBar(this);
        titleBar.setBidObject(bid);
        titleBar.setTitle(bid.getAdmObject().getTitle());
        titleBar.setTitleBarImpl(new PlayerControlListener() {
            @Override
            public void onClose() {
                close();
            }

            @Override
            public void onVoiceClick() {
            }
        });
        FrameLayout videoFrame = new FrameLayout(this);
        ZZVideoView videoView = new ZZVideoView(this);
        videoFrame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(videoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        videoView.setOnCompletionListener(mp -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "");
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            listener.onAdFailed("video error " + what);
            return true;
        });
        videoView.setOnClickListener(v -> {
            AdClickReporter.reportClick(this, bid, v.getHeight() / 2, v.getWidth() / 2);
            listener.onAdClick();
        });
        videoView.setVideoPath(bid.getAdmObject().getVideoObject().getVurl());
        videoView.start();
        AdClickReporter.reportExposure(bid.getIurl(), this, bid, null);
        listener.onAdShow();
    }

    private void close() {
        if (!closed) {
            closed = true;
            AdClickReporter.reportClose(bid, this);
            listener.onAdClose();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
