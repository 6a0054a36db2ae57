/*
 * Banner callbacks for show and le_2 errors, plus attach and click events that each pass the
 * banner View involved.
 */
package com.bytedance.msdk.api.v.le.le;

import android.view.View;

import com.bytedance.msdk.api.le_2;
import com.bytedance.msdk.le.br.nl;

public interface BannerAdListener extends nl {
    void onBannerShow();

    void onBannerError(le_2 error);

    void onBannerViewAttached(View view);

    void onBannerViewClicked(View view);
}
