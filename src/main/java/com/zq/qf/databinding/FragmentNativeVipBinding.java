/*
 * Binds the views of the fragment_native_vip layout to typed fields: a product list, payment rows
 * with radio images, order, price and coupon texts, privacy and protocol texts, and two included
 * sub-layouts. inflate always ends in bind. bind checks thirty-two required children by id under a
 * RelativeLayout root and stops at the first one that is missing. Two of them, i_loading and
 * v_un_login, are found as plain views and then wrapped by ActivityLoadingBinding.bind and
 * VipUnLoginBinding.bind. The fields then hold those nested binding objects rather than the raw
 * views. Only bind builds instances, so a constructed object always has every field set.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;
import com.zq.qf.widget.NumberScrollTextView;

public final class FragmentNativeVipBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAllCheck;

  /**
   * Holds a nested binding for the included loading layout rather than the view itself; reach the
   * included root and its children through this object.
   */
  @NonNull
  public final ActivityLoadingBinding iLoading;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ListView lvGoods;

  @NonNull
  public final ImageView radioAlipay;

  @NonNull
  public final ImageView radioWechat;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlBelow;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlProductCoupon;

  @NonNull
  public final RelativeLayout rlShareTips;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvBottomExpire;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderOff;

  /**
   * Declared with the custom NumberScrollTextView type, so the view at tv_order_price must be that
   * class or a subclass of it.
   */
  @NonNull
  public final NumberScrollTextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderPriceConst;

  @NonNull
  public final TextView tvProductCouponDisplay;

  @NonNull
  public final TextView tvProductCouponExp;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvShareTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopMobile;

  /**
   * Like iLoading, this holds the binding for an included layout, built from the view found at
   * v_un_login.
   */
  @NonNull
  public final VipUnLoginBinding vUnLogin;

  @NonNull
  public final TextView vipTvPrivacy;

  @NonNull
  public final TextView vipTvPrivacyTips;

  /**
   * Private, so instances only come from bind once all thirty-two lookups and both nested binds
   * have succeeded.
   */
  private FragmentNativeVipBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAllCheck,
      @NonNull ActivityLoadingBinding iLoading, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivBanner, @NonNull ImageView ivVip, @NonNull ImageView ivWechat,
      @NonNull ListView lvGoods, @NonNull ImageView radioAlipay, @NonNull ImageView radioWechat,
      @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlBelow,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlProductCoupon,
      @NonNull RelativeLayout rlShareTips, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout rlWechat, @NonNull TextView tvBottomExpire,
      @NonNull TextView tvBuyNow, @NonNull TextView tvOrder, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderOff, @NonNull NumberScrollTextView tvOrderPrice,
      @NonNull TextView tvOrderPriceConst, @NonNull TextView tvProductCouponDisplay,
      @NonNull TextView tvProductCouponExp, @NonNull TextView tvProtocol,
      @NonNull TextView tvShareTips, @NonNull TextView tvTitle, @NonNull TextView tvTopMobile,
      @NonNull VipUnLoginBinding vUnLogin, @NonNull TextView vipTvPrivacy,
      @NonNull TextView vipTvPrivacyTips) {
    this.rootView = rootView;
    this.cbAllCheck = cbAllCheck;
    this.iLoading = iLoading;
    this.ivAlipay = ivAlipay;
    this.ivBanner = ivBanner;
    this.ivVip = ivVip;
    this.ivWechat = ivWechat;
    this.lvGoods = lvGoods;
    this.radioAlipay = radioAlipay;
    this.radioWechat = radioWechat;
    this.rlAlipay = rlAlipay;
    this.rlBelow = rlBelow;
    this.rlLoading = rlLoading;
    this.rlProductCoupon = rlProductCoupon;
    this.rlShareTips = rlShareTips;
    this.rlUser = rlUser;
    this.rlWechat = rlWechat;
    this.tvBottomExpire = tvBottomExpire;
    this.tvBuyNow = tvBuyNow;
    this.tvOrder = tvOrder;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderOff = tvOrderOff;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceConst = tvOrderPriceConst;
    this.tvProductCouponDisplay = tvProductCouponDisplay;
    this.tvProductCouponExp = tvProductCouponExp;
    this.tvProtocol = tvProtocol;
    this.tvShareTips = tvShareTips;
    this.tvTitle = tvTitle;
    this.tvTopMobile = tvTopMobile;
    this.vUnLogin = vUnLogin;
    this.vipTvPrivacy = vipTvPrivacy;
    this.vipTvPrivacyTips = vipTvPrivacyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes and
    // which layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout root
    // itself, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.fragment_native_vip, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so after a break it names the first absent view in the
    // order written here, even if later ones are also missing.
    missingId: {
      id = R.id.cb_all_check;
      CheckBox cbAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbAllCheck == null) {
        break missingId;
      }

      id = R.id.i_loading;
      // Looked up as a plain View because only its id is checked here; the typed wrapper is built
      // on the next step.
      View iLoading = ViewBindings.findChildViewById(rootView, id);
      if (iLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception ActivityLoadingBinding.bind throws
      // leaves this method at once and the later ids are never checked.
      ActivityLoadingBinding binditLoading = ActivityLoadingBinding.bind(iLoading);

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.lv_goods;
      ListView lvGoods = ViewBindings.findChildViewById(rootView, id);
      if (lvGoods == null) {
        break missingId;
      }

      id = R.id.radio_alipay;
      ImageView radioAlipay = ViewBindings.findChildViewById(rootView, id);
      if (radioAlipay == null) {
        break missingId;
      }

      id = R.id.radio_wechat;
      ImageView radioWechat = ViewBindings.findChildViewById(rootView, id);
      if (radioWechat == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_below;
      RelativeLayout rlBelow = ViewBindings.findChildViewById(rootView, id);
      if (rlBelow == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_product_coupon;
      RelativeLayout rlProductCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlProductCoupon == null) {
        break missingId;
      }

      id = R.id.rl_share_tips;
      RelativeLayout rlShareTips = ViewBindings.findChildViewById(rootView, id);
      if (rlShareTips == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_bottom_expire;
      TextView tvBottomExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomExpire == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_off;
      TextView tvOrderOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOff == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      // findChildViewById is generic, so if the view at this id is not a NumberScrollTextView the
      // assignment throws a ClassCastException instead of taking the null branch.
      NumberScrollTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price_const;
      TextView tvOrderPriceConst = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceConst == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_display;
      TextView tvProductCouponDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponDisplay == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_exp;
      TextView tvProductCouponExp = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponExp == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_mobile;
      TextView tvTopMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMobile == null) {
        break missingId;
      }

      id = R.id.v_un_login;
      // Checked as a plain View, then wrapped on the next step.
      View vUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (vUnLogin == null) {
        break missingId;
      }
      // As with the loading include, any exception from VipUnLoginBinding.bind propagates
      // unchanged, and the two privacy lookups after it are skipped.
      VipUnLoginBinding bindvUnLogin = VipUnLoginBinding.bind(vUnLogin);

      id = R.id.vip_tv_privacy;
      TextView vipTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (vipTvPrivacy == null) {
        break missingId;
      }

      id = R.id.vip_tv_privacy_tips;
      TextView vipTvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTvPrivacyTips == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; the root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentNativeVipBinding((RelativeLayout) rootView, cbAllCheck, binditLoading,
          ivAlipay, ivBanner, ivVip, ivWechat, lvGoods, radioAlipay, radioWechat, rlAlipay,
          rlBelow, rlLoading, rlProductCoupon, rlShareTips, rlUser, rlWechat, tvBottomExpire,
          tvBuyNow, tvOrder, tvOrderDesc, tvOrderOff, tvOrderPrice, tvOrderPriceConst,
          tvProductCouponDisplay, tvProductCouponExp, tvProtocol, tvShareTips, tvTitle,
          tvTopMobile, bindvUnLogin, vipTvPrivacy, vipTvPrivacyTips);
    }
    // Converts the failed id to its package:type/entry resource name for the message; the
    // exception is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
