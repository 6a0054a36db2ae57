/*
 * Binds the views of the fragment_mode_change layout to typed fields, so callers can reach the two
 * mode rows, their icons and labels, the title and the cancel and confirm buttons without looking
 * each one up. Both inflate overloads end in bind. bind looks up each of the eleven required
 * children by id under the root and calls the private constructor only when every one is found;
 * otherwise it throws, naming the first id it could not find. The object holds only final
 * references and keeps no other state.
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

/**
 * 模式选择界面 viewBinding
 */
public final class FragmentModeChangeBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the inflated root to that class;
   * callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivModeSmart;

  @NonNull
  public final ImageView ivModeStandard;

  @NonNull
  public final RelativeLayout rlModeSmart;

  @NonNull
  public final RelativeLayout rlModeStand;

  @NonNull
  public final TextView tvModeSmart;

  @NonNull
  public final TextView tvModeSmartDesc;

  @NonNull
  public final TextView tvModeStandard;

  @NonNull
  public final TextView tvModeStandardDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentModeChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ImageView ivModeSmart,
      @NonNull ImageView ivModeStandard, @NonNull RelativeLayout rlModeSmart,
      @NonNull RelativeLayout rlModeStand, @NonNull TextView tvModeSmart,
      @NonNull TextView tvModeSmartDesc, @NonNull TextView tvModeStandard,
      @NonNull TextView tvModeStandardDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivModeSmart = ivModeSmart;
    this.ivModeStandard = ivModeStandard;
    this.rlModeSmart = rlModeSmart;
    this.rlModeStand = rlModeStand;
    this.tvModeSmart = tvModeSmart;
    this.tvModeSmartDesc = tvModeSmartDesc;
    this.tvModeStandard = tvModeStandard;
    this.tvModeStandardDesc = tvModeStandardDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build layout params and
    // returns the layout's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mode_change, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. The order of the steps decides which id is reported when several are absent: with
    // both btn_confirm and tv_title missing, btn_confirm is named.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_mode_smart;
      ImageView ivModeSmart = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSmart == null) {
        break missingId;
      }

      id = R.id.iv_mode_standard;
      ImageView ivModeStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivModeStandard == null) {
        break missingId;
      }

      id = R.id.rl_mode_smart;
      RelativeLayout rlModeSmart = ViewBindings.findChildViewById(rootView, id);
      if (rlModeSmart == null) {
        break missingId;
      }

      id = R.id.rl_mode_stand;
      RelativeLayout rlModeStand = ViewBindings.findChildViewById(rootView, id);
      if (rlModeStand == null) {
        break missingId;
      }

      id = R.id.tv_mode_smart;
      TextView tvModeSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSmart == null) {
        break missingId;
      }

      id = R.id.tv_mode_smart_desc;
      TextView tvModeSmartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSmartDesc == null) {
        break missingId;
      }

      id = R.id.tv_mode_standard;
      TextView tvModeStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvModeStandard == null) {
        break missingId;
      }

      id = R.id.tv_mode_standard_desc;
      TextView tvModeStandardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeStandardDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, for example when
      // bind is handed a view inflated from another layout.
      return new FragmentModeChangeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          ivModeSmart, ivModeStandard, rlModeSmart, rlModeStand, tvModeSmart, tvModeSmartDesc,
          tvModeStandard, tvModeStandardDesc, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
