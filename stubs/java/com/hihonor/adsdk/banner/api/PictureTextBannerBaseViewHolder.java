// Stand-in for the Honor Ads SDK's picture-and-text banner holder base
// (com.hihonor.adsdk.banner.api.PictureTextBannerBaseViewHolder, closed SDK).
package com.hihonor.adsdk.banner.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hihonor.adsdk.banner.R;
import com.hihonor.adsdk.base.HnAdsContext;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.q.b;

public class PictureTextBannerBaseViewHolder {
    protected final View itemView;
    protected final Context mContext;
    protected final TextView mBrandNameTextView;
    protected BaseAd mBaseAd;

    public PictureTextBannerBaseViewHolder(View itemView) {
        this.itemView = itemView;
        this.mContext = itemView.getContext();
        HnAdsContext.set(mContext);
        this.mBrandNameTextView = (TextView) hnadsa(R.id.ad_brand_name);
    }

    /** Finds a view of the banner by id; null when the layout has none. */
    public View hnadsa(int id) {
        return itemView.findViewById(id);
    }

    /** Click handler of the banner's parts: the view's click-type tag is reported. */
    public void hnadsa(View view) {
        Object type = view.getTag(R.id.ad_common_click_type_tag);
        b.hnadsa(type instanceof Integer ? (Integer) type : 0, mBaseAd);
    }

    public void bindData(BaseAd baseAd) {
        mBaseAd = baseAd;
        renderTextView();
    }

    public void renderTextView() {
        if (mBrandNameTextView != null) {
            String brand = mBaseAd.getBrand();
            mBrandNameTextView.setVisibility(TextUtils.isEmpty(brand) ? View.GONE : View.VISIBLE);
            mBrandNameTextView.setText(brand);
        }
    }
}
