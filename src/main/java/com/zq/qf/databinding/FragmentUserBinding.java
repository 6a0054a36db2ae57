/*
 * Binds the fragment_user layout, whose root is a RelativeLayout, to twenty-nine typed child
 * fields: eleven ImageViews, two LinearLayouts, ten RelativeLayouts and six TextViews. Both
 * inflate overloads create the view tree and delegate to bind. bind resolves each id in a fixed
 * sequence and either constructs the binding with every view present or throws, naming the first
 * id that was not found. The root is private and is exposed only through getRoot.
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

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot can return that narrower type; bind casts the incoming
   * view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each ImageView from here to ivVersion is resolved by its own id in bind, and none can be null
   * once a binding exists, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivRedeem;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUpdateVersion;

  @NonNull
  public final ImageView ivVersion;

  /**
   * Two LinearLayout children, resolved in bind after all the ImageViews.
   */
  @NonNull
  public final LinearLayout llAboutUser;

  @NonNull
  public final LinearLayout llLoginOut;

  /**
   * Ten RelativeLayout children. These are separate views looked up below the root by their own
   * ids, even though the root has the same type.
   */
  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlGood;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlKefu;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlRedeem;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlVersion;

  /**
   * Six TextView children, the last group that bind resolves.
   */
  @NonNull
  public final TextView tvBottomTxt;

  @NonNull
  public final TextView tvContinueBuy;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvTopTxt;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which passes every argument non-null and in the
   * order the fields are declared. Adding a view means adding a field, a parameter here, a lookup
   * in bind and an argument in the constructor call, each in matching position.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAboutUs,
      @NonNull ImageView ivGood, @NonNull ImageView ivHeadIcon, @NonNull ImageView ivHelp,
      @NonNull ImageView ivKefu, @NonNull ImageView ivNotify, @NonNull ImageView ivRedeem,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull ImageView ivUpdateVersion,
      @NonNull ImageView ivVersion, @NonNull LinearLayout llAboutUser,
      @NonNull LinearLayout llLoginOut, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlGood, @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlKefu,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlRedeem, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvBottomTxt, @NonNull TextView tvContinueBuy, @NonNull TextView tvLoginOut,
      @NonNull TextView tvTopTxt, @NonNull TextView tvUid, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAboutUs = ivAboutUs;
    this.ivGood = ivGood;
    this.ivHeadIcon = ivHeadIcon;
    this.ivHelp = ivHelp;
    this.ivKefu = ivKefu;
    this.ivNotify = ivNotify;
    this.ivRedeem = ivRedeem;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivUpdateVersion = ivUpdateVersion;
    this.ivVersion = ivVersion;
    this.llAboutUser = llAboutUser;
    this.llLoginOut = llLoginOut;
    this.rlAboutUs = rlAboutUs;
    this.rlGood = rlGood;
    this.rlHelp = rlHelp;
    this.rlKefu = rlKefu;
    this.rlLogin = rlLogin;
    this.rlNotify = rlNotify;
    this.rlRedeem = rlRedeem;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.rlVersion = rlVersion;
    this.tvBottomTxt = tvBottomTxt;
    this.tvContinueBuy = tvContinueBuy;
    this.tvLoginOut = tvLoginOut;
    this.tvTopTxt = tvTopTxt;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's layout
    // params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root itself, and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call is made on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight out to the error path below. Reaching the return at the
    // end of the block means all twenty-nine lookups succeeded.
    missingId: {
      // Lookups run in the order listed, so only the first missing view is reported. For example,
      // if both iv_help and tv_uid are absent, the break happens at iv_help and tv_uid is never
      // tried.
      id = R.id.iv_about_us;
      // The result type is inferred from the variable, so a view with this id that is not an
      // ImageView fails here with ClassCastException rather than the missing-view error.
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_redeem;
      ImageView ivRedeem = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeem == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_update_version;
      ImageView ivUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateVersion == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.ll_about_user;
      LinearLayout llAboutUser = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUser == null) {
        break missingId;
      }

      id = R.id.ll_login_out;
      LinearLayout llLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOut == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_good;
      RelativeLayout rlGood = ViewBindings.findChildViewById(rootView, id);
      if (rlGood == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_kefu;
      RelativeLayout rlKefu = ViewBindings.findChildViewById(rootView, id);
      if (rlKefu == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.rl_redeem;
      RelativeLayout rlRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rlRedeem == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_bottom_txt;
      TextView tvBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTxt == null) {
        break missingId;
      }

      id = R.id.tv_continue_buy;
      TextView tvContinueBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBuy == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_top_txt;
      TextView tvTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTxt == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new FragmentUserBinding((RelativeLayout) rootView, ivAboutUs, ivGood, ivHeadIcon,
          ivHelp, ivKefu, ivNotify, ivRedeem, ivSetting, ivShare, ivUpdateVersion, ivVersion,
          llAboutUser, llLoginOut, rlAboutUs, rlGood, rlHelp, rlKefu, rlLogin, rlNotify, rlRedeem,
          rlSetting, rlShare, rlVersion, tvBottomTxt, tvContinueBuy, tvLoginOut, tvTopTxt, tvUid,
          tvVersion);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into
    // package:type/entry form, such as com.zq.qf:id/tv_uid, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or inflate never get a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
