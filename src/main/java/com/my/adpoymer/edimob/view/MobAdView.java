package com.my.adpoymer.edimob.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.view.AdEventReporter;

/**
 * Own-DSP native ad view for the host's feed: image above title and description, with the
 * "广告" mark. render() draws it; its display and clicks are tracked.
 */
public class MobAdView extends FrameLayout {
    private final MobNativeInfo nativeInfo;
    private final BidObject bidObject;
    private final MyNativeListener listener;
    private final int width;
    private final int height;
    private boolean rendered;

    public MobAdView(Context context, MobNativeInfo nativeInfo, BidObject bidObject, OptimizeObject optimizeObject,
                     MyNativeListener listener, int width, int height) {
        super(context);
        this.nativeInfo = nativeInfo;
        this.bidObject = bidObject;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    public String getmTitle() {
        return nativeInfo.getTitle();
    }

    public String getmDes() {
        return nativeInfo.getDescription();
    }

    public String getmImageUrl() {
        return nativeInfo.getImgUrl();
    }

    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        final ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(getContext());
        title.setText(getmTitle());
        column.addView(title);
        TextView desc = new TextView(getContext());
        desc.setText(getmDes());
        column.addView(desc);
        addView(column, new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mark = AdEventReporter.createAdMark(getContext(), this, 0);
        ((LayoutParams) mark.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
        addView(mark);
        ImageLoader.getInstance().load(getmImageUrl(), new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                image.setImageDrawable(drawable);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        setOnClickListener(v -> {
            nativeInfo.onClick(getContext(), this, null);
            listener.onAdClick();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        nativeInfo.onDisplay(getContext(), this);
        listener.onAdDisplay();
    }
}
