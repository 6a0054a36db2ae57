/*
 * Wraps the fragment_coupons layout so callers get its root LinearLayout and six descendant views
 * as typed, non-null fields instead of calling findViewById. Both inflate overloads end in bind.
 * bind looks each required view up by ID in a fixed order and builds the object only when all six
 * are found; otherwise it throws, naming the first absent ID.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class FragmentCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCouponTop;

  @NonNull
  public final LinearLayout llCouponMid;

  @NonNull
  public final ListView lvCoupons;

  @NonNull
  public final RelativeLayout rlCouponFoot;

  @NonNull
  public final TextView tvUseNow;

  private FragmentCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCouponTop, @NonNull LinearLayout llCouponMid,
      @NonNull ListView lvCoupons, @NonNull RelativeLayout rlCouponFoot,
      @NonNull TextView tvUseNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCouponTop = ivCouponTop;
    this.llCouponMid = llCouponMid;
    this.lvCoupons = lvCoupons;
    this.rlCouponFoot = rlCouponFoot;
    this.tvUseNow = tvUseNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes LayoutInflater return the inflated root rather than parent,
    // so bind receives the layout's own LinearLayout; parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The generic result is cast to the assigned type, so a view with this ID that is not an
      // ImageView throws ClassCastException here instead of breaking out.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coupon_top;
      ImageView ivCouponTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponTop == null) {
        break missingId;
      }

      id = R.id.ll_coupon_mid;
      LinearLayout llCouponMid = ViewBindings.findChildViewById(rootView, id);
      if (llCouponMid == null) {
        break missingId;
      }

      id = R.id.lv_coupons;
      ListView lvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (lvCoupons == null) {
        break missingId;
      }

      id = R.id.rl_coupon_foot;
      RelativeLayout rlCouponFoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponFoot == null) {
        break missingId;
      }

      id = R.id.tv_use_now;
      TextView tvUseNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNow == null) {
        break missingId;
      }

      return new FragmentCouponsBinding((LinearLayout) rootView, ivClose, ivCouponTop, llCouponMid,
          lvCoupons, rlCouponFoot, tvUseNow);
    }
    // Example: if iv_close is found but iv_coupon_top is not, id holds R.id.iv_coupon_top and the
    // message ends with its full name in package:id/iv_coupon_top form; only the first absent view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
