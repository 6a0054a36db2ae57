/*
 * Wraps the fragment_coupons_v2 layout, exposing its RelativeLayout root and eleven descendant
 * views, including a NumberScrollTextViewV2, as final typed fields. inflate inflates the layout
 * and passes the root to bind, or callers can call bind directly on an existing view. bind checks
 * all eleven IDs in declaration order and either returns a fully populated binding or throws
 * NullPointerException for the first one it cannot find.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;
import com.zq.qf.widget.NumberScrollTextViewV2;

public final class FragmentCouponsV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivUserNow;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final LinearLayout llCouponMid;

  @NonNull
  public final LinearLayout llCouponValue;

  /**
   * Typed as NumberScrollTextViewV2, so bind only succeeds when the layout's nstv_acount view is
   * that class or a subclass.
   */
  @NonNull
  public final NumberScrollTextViewV2 nstvAcount;

  @NonNull
  public final TextView tvCountdownHour;

  @NonNull
  public final TextView tvCountdownMinute;

  @NonNull
  public final TextView tvCountdownSecond;

  @NonNull
  public final TextView tvCountdownSuffix;

  @NonNull
  public final TextView tvProductName;

  /**
   * The constructor is private, so instances come only from bind, and no field is null once an
   * object exists.
   */
  private FragmentCouponsV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCouponBg, @NonNull ImageView ivUserNow,
      @NonNull LinearLayout layoutCountdown, @NonNull LinearLayout llCouponMid,
      @NonNull LinearLayout llCouponValue, @NonNull NumberScrollTextViewV2 nstvAcount,
      @NonNull TextView tvCountdownHour, @NonNull TextView tvCountdownMinute,
      @NonNull TextView tvCountdownSecond, @NonNull TextView tvCountdownSuffix,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivCouponBg = ivCouponBg;
    this.ivUserNow = ivUserNow;
    this.layoutCountdown = layoutCountdown;
    this.llCouponMid = llCouponMid;
    this.llCouponValue = llCouponValue;
    this.nstvAcount = nstvAcount;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMinute = tvCountdownMinute;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvCountdownSuffix = tvCountdownSuffix;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent, and the root's
    // layout_ attributes get no LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated RelativeLayout
    // itself rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_coupons_v2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_coupon_bg;
      // ViewBindings.findChildViewById searches only rootView's descendants; if rootView is not a
      // ViewGroup, every lookup returns null, so this first one breaks out with id =
      // R.id.iv_coupon_bg.
      ImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = R.id.iv_user_now;
      ImageView ivUserNow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNow == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.ll_coupon_mid;
      LinearLayout llCouponMid = ViewBindings.findChildViewById(rootView, id);
      if (llCouponMid == null) {
        break missingId;
      }

      id = R.id.ll_coupon_value;
      LinearLayout llCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (llCouponValue == null) {
        break missingId;
      }

      id = R.id.nstv_acount;
      NumberScrollTextViewV2 nstvAcount = ViewBindings.findChildViewById(rootView, id);
      if (nstvAcount == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hour;
      TextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_minute;
      TextView tvCountdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinute == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      TextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tv_countdown_suffix;
      TextView tvCountdownSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSuffix == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after every lookup succeeded, and it throws
      // ClassCastException if the layout's root is some other view type.
      return new FragmentCouponsV2Binding((RelativeLayout) rootView, ivCouponBg, ivUserNow,
          layoutCountdown, llCouponMid, llCouponValue, nstvAcount, tvCountdownHour,
          tvCountdownMinute, tvCountdownSecond, tvCountdownSuffix, tvProductName);
    }
    // Example: a layout lacking tv_countdown_suffix but holding all earlier views reaches here
    // with id = R.id.tv_countdown_suffix, so the message names that ID even if tv_product_name is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
