/*
 * Extends the platform VideoView so that it fills whatever space its parent gives it and remembers
 * its last source as a string.
 */
package com.my.adpoymer.edimob.view.mobvideoplayer.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class ZZVideoView extends VideoView {
    private String videoPath;

    public ZZVideoView(Context context) {
        super(context);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST specs and
     * 0 for UNSPECIFIED, so the video's own dimensions never affect the measured size.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        //取消宽高比，全屏
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
    /**
     * Returns null until a source has been set.
     */
    public String getCurrentVideoPath() {
        return videoPath;
    }
    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        videoPath = path;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // Only the path part of the URI is kept, so its scheme, authority and query are lost from
        // the stored value.
        videoPath = uri.getPath();
    }
}
