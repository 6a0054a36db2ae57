/*
 * Binds the download-style picture-text banner: after the base binding it styles the ad flag view,
 * and when text is rendered it fills version, developer, privacy, permission, source and brand
 * views from mBaseAd. Privacy, permission and source clicks either call b.hnadsa and
 * WebPermissionsActivity.hnadsb with the same type number (1 privacy, 2 permission, 3 homepage, 4
 * intro), or pass a string to y.hnadsb when the needed URL is empty. Which string is passed
 * depends on c.hnadsc(mBaseAd). The brand view's maximum width is set after layout from the text
 * container's width.
 */
package com.hihonor.adsdk.banner.api;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hihonor.adsdk.banner.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.q.b;
import com.hihonor.adsdk.base.t.c;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.base.widget.web.WebPermissionsActivity;
import com.hihonor.adsdk.common.e.r;
import com.hihonor.adsdk.common.e.y;
import com.hihonor.adsdk.common.log.HiAdsLog;

public class PictureTextDownloadBannerViewHolder extends PictureTextBannerBaseViewHolder {

    private static final String TAG = "PictureTextDownloadBannerViewHolder";

    // 品牌名称宽度比例
    private static final double BRAND_WIDTH_RATIO = 0.75;

    /**
     * 广告标识view
     */
    private final AdFlagCloseView mAdFlagView;

    /**
     * 版本号文本
     */
    private final TextView mVersionView;

    /**
     * 开发者名称
     */
    private final TextView mCompanyView;

    /**
     * Shown whenever it exists; its click either opens page type 1 or passes a privacy message
     * string to y.hnadsb.
     */
    private final TextView mPrivacyView;

    /**
     * Shown whenever it exists; its click either opens page type 2 or passes a permission message
     * string to y.hnadsb.
     */
    private final TextView mPermissionView;

    /**
     * Text, visibility and click depend on introUrl, pkgType and homePage; see setSourceView.
     */
    private final TextView mSourceView;

    /**
     * Prepended to the app version, so "1.2.3" is shown as "v1.2.3".
     */
    private static final String VERSION_PRE_FIX = "v";

    /**
     * Each view is fetched by id through hnadsa; later code null-checks every one of these fields
     * before use.
     */
    public PictureTextDownloadBannerViewHolder(View itemView) {
        super(itemView);

        mAdFlagView = (AdFlagCloseView) hnadsa(R.id.ad_flag_view);
        mVersionView = (TextView) hnadsa(R.id.ad_version);
        mCompanyView = (TextView) hnadsa(R.id.ad_company_name);
        mPrivacyView = (TextView) hnadsa(R.id.ad_privacy);
        mPermissionView = (TextView) hnadsa(R.id.ad_permissions);
        mSourceView = (TextView) hnadsa(R.id.ad_source);
    }

    @Override
    public void bindData(BaseAd baseAd) {
        super.bindData(baseAd);

        if (mAdFlagView != null) {
            // 广告角标
            mAdFlagView.setRectCornerRadius(0.0F);
            // Both colours use alpha 0x33, either white or black depending on r.hnadsi().
            final int adTagLeftColor = r.hnadsi() ? 0x33ffffff : 0x33000000;
            mAdFlagView.setBgColor(adTagLeftColor);
            // Same horizontal padding on left and right, no vertical padding.
            mAdFlagView.setViewPadding(r.hnadsa(2.0F), 0, r.hnadsa(2.0F), 0);
            HiAdsLog.info(TAG, "bindData,adFlag: " + baseAd.getAdFlag());
            // An adFlag of 0 hides the flag; any other value shows it.
            mAdFlagView.setVisibility(baseAd.getAdFlag() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void renderTextView() {
        // The base text rendering runs first, and the fields below are then filled in order.
        super.renderTextView();
        initVersionView();
        initDeveloperName();
        initPrivacyView();
        initPermissionView();
        // setSourceView does not check mSourceView itself, so the null check has to stay here.
        if (mSourceView != null) {
            setSourceView();
        }
        initBrandTextView();
    }

    private void initBrandTextView() {
        if (mBrandNameTextView != null && !TextUtils.isEmpty(mBaseAd.getBrand())) {
            // 品牌名称点击类型
            mBrandNameTextView.setTag(R.id.ad_common_click_type_tag, 2);
            mBrandNameTextView.setOnClickListener(this::hnadsa);
            final View container = hnadsa(R.id.banner_text);
            if (container != null) {
                // Posted so the width is read after layout; measured width is 0 before the first
                // measure pass.
                container.post(() -> {
                    int containerMeasuredWidth = container.getMeasuredWidth();
                    HiAdsLog.info(TAG, "renderDownloadTextView#containerMeasuredWidth = %s",
                            containerMeasuredWidth);
                    // For example, a container 401 px wide gives 401 * 0.75 = 300.75, which the
                    // int cast truncates to 300.
                    mBrandNameTextView.setMaxWidth((int) (containerMeasuredWidth * BRAND_WIDTH_RATIO));
                });
            }
        }
    }

    private void initDeveloperName() {
        if (mCompanyView != null) {
            // TextUtils.isEmpty treats null like "", so a missing developer name also hides the
            // view.
            if (TextUtils.isEmpty(mBaseAd.getDeveloperName())) {
                HiAdsLog.info(TAG, "initDeveloperName," + "developerName is empty");
                mCompanyView.setVisibility(View.GONE);
            } else {
                mCompanyView.setVisibility(View.VISIBLE);
                mCompanyView.setText(mBaseAd.getDeveloperName());
            }
        }
    }


    private void initVersionView() {
        if (mVersionView != null) {
            if (TextUtils.isEmpty(mBaseAd.getAppVersion())) {
                HiAdsLog.info(TAG, "initVersionView," + "appVersion is empty");
                mVersionView.setVisibility(View.GONE);
            } else {
                mVersionView.setVisibility(View.VISIBLE);
                String version = VERSION_PRE_FIX + mBaseAd.getAppVersion();
                mVersionView.setText(version);
            }
        }
    }

    private void initPrivacyView() {
        if (mPrivacyView != null) {
            // The view is visible even without a URL, so a click always gives some response.
            mPrivacyView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mBaseAd.getPrivacyAgreementUrl())) {
                HiAdsLog.info(TAG, "initPrivacyView," + "privacyAgreementUrl is empty");
                // With no URL, c.hnadsc(mBaseAd) chooses between the "reserve" and the plain
                // not-provided message.
                if (c.hnadsc(mBaseAd)) {
                    mPrivacyView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_reserve_developer_not_provide_privacy)));
                } else {
                    mPrivacyView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_developer_not_provide_privacy)));
                }
            } else {
                mPrivacyView.setOnClickListener(view -> {
                    // The same type number, 1, goes to both b.hnadsa and
                    // WebPermissionsActivity.hnadsb.
                    b.hnadsa(1, mBaseAd);
                    // 隐私协议链接不为空，则跳转隐私协议页面
                    WebPermissionsActivity.hnadsb(mBaseAd, 1);
                });

            }
        }
    }

    private void initPermissionView() {
        if (mPermissionView != null) {
            mPermissionView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mBaseAd.getPermissionsUrl())) {
                HiAdsLog.info(TAG, "initPermissionView," + "permissionsUrl is empty");
                // Same message choice as the privacy view, using the permission strings.
                if (c.hnadsc(mBaseAd)) {
                    mPermissionView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_reserve_developer_not_provide_permission)));
                } else {
                    mPermissionView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_developer_not_provide_permission)));
                }
            } else {
                mPermissionView.setOnClickListener(view -> {
                    // Type number 2 is used for both calls, matching the permission page.
                    b.hnadsa(2, mBaseAd);
                    // 权限链接不为空，则跳转权限页面
                    WebPermissionsActivity.hnadsb(mBaseAd, 2);
                });

            }
        }
    }

    /**
     * Cases: introUrl set shows the intro label and opens type 4; otherwise pkgType 0 with a
     * homePage shows the source label and opens type 3; pkgType 0 without a homePage hides the
     * view; any other pkgType shows the intro label and only passes a message string on click.
     */
    private void setSourceView() {
        if (TextUtils.isEmpty(mBaseAd.getIntroUrl())) {
            HiAdsLog.info(TAG, "setSourceView," + "introUrl is empty");
            // introUrl不存在，按包类型显示
            if (mBaseAd.getPkgType() == 0) {
                if (TextUtils.isEmpty(mBaseAd.getHomePage())) {
                    HiAdsLog.info(TAG, "setSourceView," + "homePage is empty");
                    mSourceView.setVisibility(View.GONE);
                } else {
                    mSourceView.setVisibility(View.VISIBLE);
                    mSourceView.setText(mContext.getText(com.hihonor.adsdk.base.R.string.ads_source_cn));
                    mSourceView.setOnClickListener(view -> {
                        b.hnadsa(3, mBaseAd);
                        WebPermissionsActivity.hnadsb(mBaseAd, 3);
                    });
                }

            } else {
                // 点击toast提示
                mSourceView.setVisibility(View.VISIBLE);
                // The intro label is shown even though there is no intro URL; the click below only
                // passes a not-provided message.
                mSourceView.setText(mContext.getText(com.hihonor.adsdk.base.R.string.ads_introduce_cn));
                if (c.hnadsc(mBaseAd)) {
                    mSourceView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_reserve_developer_not_provide_introduce)));
                } else {
                    mSourceView.setOnClickListener(view -> y.hnadsb(
                            mContext.getString(R.string.ads_developer_not_provide_introduce)));
                }
            }
        } else {
            // introUrl存在，显示"应用介绍"，点击进入应用介绍页面
            mSourceView.setVisibility(View.VISIBLE);
            mSourceView.setText(mContext.getText(com.hihonor.adsdk.base.R.string.ads_introduce_cn));
            mSourceView.setOnClickListener(view -> {
                // Type number 4 is shared by both calls, distinct from 3 used for the homepage.
                b.hnadsa(4, mBaseAd);
                WebPermissionsActivity.hnadsb(mBaseAd, 4);
            });
        }
    }
}
