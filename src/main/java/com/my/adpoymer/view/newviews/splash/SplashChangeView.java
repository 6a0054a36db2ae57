package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Splash template of draw types 21 to 33 for native data of any network. Before the splash is
 * drawn it makes sure an image can be shown: the creative's image, else its logo (icon); when
 * neither loads, the splash fails with 8502.
 */
public class SplashChangeView extends SplashImageView {
    final int style;
    final SpreadListener spreadListener;
    String iImageUrl = "";
    String iLogoUrl = "";

    public SplashChangeView(int style, Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix,
                            Object creative, SpreadListener listener) {
        super(context, config, container, suffix, creative, true, false, listener);
        this.style = style;
        this.spreadListener = listener;
        if (creative instanceof NativeUnifiedADData) {
            iImageUrl = ((NativeUnifiedADData) creative).getImgUrl();
            iLogoUrl = ((NativeUnifiedADData) creative).getIconUrl();
        } else if (creative instanceof KsNativeAd) {
            KsNativeAd ks = (KsNativeAd) creative;
            if (ks.getImageList() != null && !ks.getImageList().isEmpty()) {
                iImageUrl = ks.getImageList().get(0).getImageUrl();
            }
            iLogoUrl = ks.getAppIconUrl();
        }
    }

    @Override
    public void loadBitmap(ViewGroup parent) {
        if (TextUtils.isEmpty(iImageUrl) && TextUtils.isEmpty(iLogoUrl)) {
            super.loadBitmap(parent);
            return;
        }
        ImageLoader.getInstance().load(TextUtils.isEmpty(iImageUrl) ? iLogoUrl : iImageUrl, new ImageCallback(this, parent));
    }

    /** An image is there: draws the splash into container. */
    void renderView(ViewGroup container, Drawable drawable) {
        super.loadBitmap(container);
    }
}
