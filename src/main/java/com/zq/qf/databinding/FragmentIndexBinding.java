/*
 * Binds the fragment_index layout, which has a RelativeLayout root and twenty required
 * descendants. They are FrameLayout, LinearLayout and RelativeLayout containers, a Button, a
 * ScrollView, a ViewPager, a GifImageView from the pl.droidsonroids.gif library, a ScrollPoints,
 * several TextViews and one plain View. inflate inflates without attaching, optionally adds the
 * result to parent, and hands it to bind. bind resolves the twenty IDs in declaration order and
 * breaks to the error path at the first null. Only a complete lookup reaches the private
 * constructor, so every public field of a returned object is non-null.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zq.qf.R;
import com.zq.qf.widget.ScrollPoints;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView ivClosetips;

  /**
   * Typed as GifImageView, so iv_run in the layout must be that class or a subclass; a plain
   * ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final GifImageView ivRun;

  @NonNull
  public final ImageView ivRunDark;

  @NonNull
  public final LinearLayout llAdv;

  @NonNull
  public final LinearLayout llModeSwitch;

  /**
   * Although the name starts with ll, this field and llTipDark are RelativeLayout, matching the
   * type bind assigns them to; code using them must treat them as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llTip;

  @NonNull
  public final RelativeLayout llTipDark;

  @NonNull
  public final ScrollPoints spIndex;

  @NonNull
  public final ScrollView svHome;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvLogger;

  @NonNull
  public final TextView tvModeSmart;

  @NonNull
  public final TextView tvModeStandard;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTips;

  /**
   * Declared as plain View, so any widget with ID v_close_tips_dark is accepted without a type
   * check.
   */
  @NonNull
  public final View vCloseTipsDark;

  @NonNull
  public final ViewPager viewpager;

  /**
   * bind passes the parameters positionally in field order, so adding a view means changing the
   * field list, this signature and the call in bind together.
   */
  private FragmentIndexBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull Button btnConnect, @NonNull ImageView ivClosetips, @NonNull GifImageView ivRun,
      @NonNull ImageView ivRunDark, @NonNull LinearLayout llAdv, @NonNull LinearLayout llModeSwitch,
      @NonNull RelativeLayout llTip, @NonNull RelativeLayout llTipDark,
      @NonNull ScrollPoints spIndex, @NonNull ScrollView svHome, @NonNull TextView tvDefault,
      @NonNull TextView tvLogger, @NonNull TextView tvModeSmart, @NonNull TextView tvModeStandard,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTip, @NonNull TextView tvTips,
      @NonNull View vCloseTipsDark, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnConnect = btnConnect;
    this.ivClosetips = ivClosetips;
    this.ivRun = ivRun;
    this.ivRunDark = ivRunDark;
    this.llAdv = llAdv;
    this.llModeSwitch = llModeSwitch;
    this.llTip = llTip;
    this.llTipDark = llTipDark;
    this.spIndex = spIndex;
    this.svHome = svHome;
    this.tvDefault = tvDefault;
    this.tvLogger = tvLogger;
    this.tvModeSmart = tvModeSmart;
    this.tvModeStandard = tvModeStandard;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
    this.tvTips = tvTips;
    this.vCloseTipsDark = vCloseTipsDark;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; because no parent is passed, its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated RelativeLayout rather than parent,
    // which bind needs for its root cast.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.adLayout;
      // Each lookup searches only rootView's descendants, so the root itself cannot satisfy an ID;
      // a root that is not a ViewGroup fails here with id = R.id.adLayout.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_closetips;
      ImageView ivClosetips = ViewBindings.findChildViewById(rootView, id);
      if (ivClosetips == null) {
        break missingId;
      }

      id = R.id.iv_run;
      GifImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.iv_run_dark;
      ImageView ivRunDark = ViewBindings.findChildViewById(rootView, id);
      if (ivRunDark == null) {
        break missingId;
      }

      id = R.id.ll_adv;
      LinearLayout llAdv = ViewBindings.findChildViewById(rootView, id);
      if (llAdv == null) {
        break missingId;
      }

      id = R.id.ll_mode_switch;
      LinearLayout llModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      RelativeLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_tip_dark;
      RelativeLayout llTipDark = ViewBindings.findChildViewById(rootView, id);
      if (llTipDark == null) {
        break missingId;
      }

      id = R.id.sp_index;
      ScrollPoints spIndex = ViewBindings.findChildViewById(rootView, id);
      if (spIndex == null) {
        break missingId;
      }

      id = R.id.sv_home;
      ScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_logger;
      TextView tvLogger = ViewBindings.findChildViewById(rootView, id);
      if (tvLogger == null) {
        break missingId;
      }

      id = R.id.tv_mode_smart;
      TextView tvModeSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSmart == null) {
        break missingId;
      }

      id = R.id.tv_mode_standard;
      TextView tvModeStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvModeStandard == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_close_tips_dark;
      // The generic result is assigned to View, so unlike the other lookups no ClassCastException
      // is possible here; only absence breaks out.
      View vCloseTipsDark = ViewBindings.findChildViewById(rootView, id);
      if (vCloseTipsDark == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups returned non-null; the cast still
      // requires the root to be a RelativeLayout.
      return new FragmentIndexBinding((RelativeLayout) rootView, adLayout, btnConnect, ivClosetips,
          ivRun, ivRunDark, llAdv, llModeSwitch, llTip, llTipDark, spIndex, svHome, tvDefault,
          tvLogger, tvModeSmart, tvModeStandard, tvTime, tvTimeTip, tvTips, vCloseTipsDark,
          viewpager);
    }
    // Example: a layout missing both tv_time and viewpager stops at tv_time, which is checked
    // first, so the message ends with id/tv_time and viewpager goes unreported until tv_time is
    // added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
