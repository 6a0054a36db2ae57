package com.my.adpoymer.edimob.view.MobApi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.adpoymer.edimob.model.edimob.AdmObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;

/**
 * Base of the own DSP's splash and interstitial views. It turns the bid's options
 * (mOptimizeObject) into the interaction switches the views read: which gestures count as a
 * click (shake "support,strength,vibrate ms", twist "support,angle,slide support,slide
 * distance"), whether only the action button takes taps, whether the skip label closes, and
 * whether the light (gyro) hint may run; a space whose clicks reached the frequency cap gets
 * no gesture clicks.
 */
public abstract class AbstractSplashAd {
    protected Context context;
    protected OptimizeObject mOptimizeObject;
    protected String adSpaceid = "";

    protected int shake_support = 0;
    protected double shake_num = 15;
    protected long shakevibrate = 0;
    protected int niu_support = 0;
    protected String niuyiniu_distance = "30";
    protected int hua_support = 0;
    protected String huayihua_distance = "50";
    /** Only the action button (not the whole ad) takes taps. */
    protected boolean clickType = false;
    /** The skip label closes the ad. */
    protected boolean btnTh = true;
    protected int canlight = 0;
    protected boolean canlightzhxing = false;
    protected boolean needRe = false;

    /** Reads the options into the switches. */
    protected void BaseFre() {
        if (mOptimizeObject == null) {
            return;
        }
        String[] shake = split(mOptimizeObject.getShake());
        shake_support = intAt(shake, 0, 0);
        shake_num = intAt(shake, 1, 15);
        shakevibrate = intAt(shake, 2, 0);
        String[] twist = split(mOptimizeObject.getTwist());
        niu_support = intAt(twist, 0, 0);
        if (twist.length > 1) {
            niuyiniu_distance = twist[1];
        }
        hua_support = intAt(twist, 2, 0);
        if (twist.length > 3) {
            huayihua_distance = twist[3];
        }
        clickType = !mOptimizeObject.isScreenclick();
        btnTh = !mOptimizeObject.isCloseBtnClick();
        canlight = mOptimizeObject.isXxlc() ? 1 : 0;
        needRe = mOptimizeObject.isRe();
        int fre = mOptimizeObject.getFre();
        if (fre > 0 && SpUtil.getInt(context, "mobfre" + adSpaceid) >= fre) {
            shake_support = 0;
            niu_support = 0;
            hua_support = 0;
        }
    }

    private static String[] split(String s) {
        return TextUtils.isEmpty(s) ? new String[0] : s.split(",");
    }

    private static int intAt(String[] parts, int i, int def) {
        try {
            return parts.length > i ? Integer.parseInt(parts[i].trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Shows the bid's logo: its image when it has one, else the text "广告". */
    protected void setMobAdLogo(AdmObject adm, TextView logoText, ImageView logoImage) {
        if (adm != null && !TextUtils.isEmpty(adm.getLogo()) && logoImage != null) {
            if (logoText != null) {
                logoText.setVisibility(View.GONE);
            }
            logoImage.setVisibility(View.VISIBLE);
            LoadImage(adm.getLogo(), logoImage);
        } else if (logoText != null) {
            logoText.setText("广告");
            logoText.setVisibility(View.VISIBLE);
            if (logoImage != null) {
                logoImage.setVisibility(View.GONE);
            }
        }
    }

    public void LoadImage(String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(android.graphics.drawable.Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void loadBitmap(ViewGroup container) {
    }

    public void show() {
    }

    public void onDismiss() {
    }

    public void playPulseAnimation(View view) {
    }
}
