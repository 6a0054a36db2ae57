/*
 * Binds the views of the activity_content_main layout, a LinearLayout root holding fifteen
 * looked-up views, to public final fields. inflate builds the view tree and calls bind. bind
 * resolves each id in turn and either constructs the binding with all fifteen views or throws
 * naming the first id it could not find. Because only bind calls the private constructor, a caller
 * holding an instance can use every field without null checks.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;
import com.zq.qf.ui.view.NoScrollViewPager;
import com.zq.qf.widget.SelectButtonView;

public final class ActivityContentMainBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the LinearLayout that bind casts
   * the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFenxiang;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llTabbar;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final SelectButtonView sbvIndex;

  @NonNull
  public final SelectButtonView sbvNavigation;

  @NonNull
  public final SelectButtonView sbvUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvMemberMark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager vpPager;

  private ActivityContentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFenxiang,
      @NonNull ImageView ivKefu, @NonNull ImageView ivNotice, @NonNull ImageView ivUser,
      @NonNull LinearLayout llTabbar, @NonNull LinearLayout llUser, @NonNull RelativeLayout rlUser,
      @NonNull SelectButtonView sbvIndex, @NonNull SelectButtonView sbvNavigation,
      @NonNull SelectButtonView sbvUser, @NonNull Toolbar toolbar, @NonNull TextView tvLeftTime,
      @NonNull TextView tvMemberMark, @NonNull TextView tvTitle, @NonNull NoScrollViewPager vpPager) {
    this.rootView = rootView;
    this.ivFenxiang = ivFenxiang;
    this.ivKefu = ivKefu;
    this.ivNotice = ivNotice;
    this.ivUser = ivUser;
    this.llTabbar = llTabbar;
    this.llUser = llUser;
    this.rlUser = rlUser;
    this.sbvIndex = sbvIndex;
    this.sbvNavigation = sbvNavigation;
    this.sbvUser = sbvUser;
    this.toolbar = toolbar;
    this.tvLeftTime = tvLeftTime;
    this.tvMemberMark = tvMemberMark;
    this.tvTitle = tvTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached, and the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is given. The optional
    // addView afterwards does the attaching, and it throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, and the lines
    // after the block turn it into a readable resource name.
    missingId: {
      id = R.id.iv_fenxiang;
      ImageView ivFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (ivFenxiang == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_tabbar;
      LinearLayout llTabbar = ViewBindings.findChildViewById(rootView, id);
      if (llTabbar == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      // The generic result of findChildViewById is assigned to the declared type. A view with this
      // id whose class is not SelectButtonView therefore throws ClassCastException here instead of
      // reaching the missing-view message.
      id = R.id.sbv_index;
      SelectButtonView sbvIndex = ViewBindings.findChildViewById(rootView, id);
      if (sbvIndex == null) {
        break missingId;
      }

      id = R.id.sbv_navigation;
      SelectButtonView sbvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sbvNavigation == null) {
        break missingId;
      }

      id = R.id.sbv_user;
      SelectButtonView sbvUser = ViewBindings.findChildViewById(rootView, id);
      if (sbvUser == null) {
        break missingId;
      }

      // The toolbar id is shared with other layouts. It is resolved only beneath this root, so
      // other inflated screens do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_member_mark;
      TextView tvMemberMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup. A missing vp_pager is reported only if all fourteen earlier views were found,
      // because the first failure exits the block.
      id = R.id.vp_pager;
      NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, for example four ImageViews, so swapping two of them would still compile.
      return new ActivityContentMainBinding((LinearLayout) rootView, ivFenxiang, ivKefu, ivNotice,
          ivUser, llTabbar, llUser, rlUser, sbvIndex, sbvNavigation, sbvUser, toolbar, tvLeftTime,
          tvMemberMark, tvTitle, vpPager);
    }
    // Example: if sbv_index is absent, id equals R.id.sbv_index. The exception message becomes the
    // fixed prefix followed by a name such as package:id/sbv_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
