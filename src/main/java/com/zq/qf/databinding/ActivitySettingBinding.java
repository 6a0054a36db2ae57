/*
 * Binds the settings screen layout to typed view references. inflate loads activity_setting and
 * hands its root to bind, which looks up fifteen child views by ID in a fixed order. If all of
 * them are found, bind builds an immutable holder of the views; otherwise it throws a
 * NullPointerException naming the first ID it could not find. Callers reach the views through the
 * public final fields and the root through getRoot. The constructor is private and only bind calls
 * it, so a holder never exists with a view missing.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;
import com.zq.qf.ui.view.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final View lineBindMobile;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final RelativeLayout rlBuyProtocol;

  @NonNull
  public final RelativeLayout rlDeviceManager;

  @NonNull
  public final RelativeLayout rlHeadview;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlPrivatePolicy;

  @NonNull
  public final RelativeLayout rlUndoAuth;

  @NonNull
  public final RelativeLayout rlWriteOff;

  /**
   * Declared as the app's SwitchButton, so the view with this ID must be of that class or a
   * subclass. Otherwise the typed assignment of the lookup result in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final SwitchButton switchAutodisconnect;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and the fifteen views as given. No checks are needed here because bind, the
   * only caller, has already rejected any null lookup result.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView ivBack, @NonNull ImageView ivGoto, @NonNull View lineBindMobile,
      @NonNull RelativeLayout rlBindMobile, @NonNull RelativeLayout rlBuyProtocol,
      @NonNull RelativeLayout rlDeviceManager, @NonNull RelativeLayout rlHeadview,
      @NonNull RelativeLayout rlMode, @NonNull RelativeLayout rlPrivatePolicy,
      @NonNull RelativeLayout rlUndoAuth, @NonNull RelativeLayout rlWriteOff,
      @NonNull SwitchButton switchAutodisconnect, @NonNull TextView tvCurrentMode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivBack = ivBack;
    this.ivGoto = ivGoto;
    this.lineBindMobile = lineBindMobile;
    this.rlBindMobile = rlBindMobile;
    this.rlBuyProtocol = rlBuyProtocol;
    this.rlDeviceManager = rlDeviceManager;
    this.rlHeadview = rlHeadview;
    this.rlMode = rlMode;
    this.rlPrivatePolicy = rlPrivatePolicy;
    this.rlUndoAuth = rlUndoAuth;
    this.rlWriteOff = rlWriteOff;
    this.switchAutodisconnect = switchAutodisconnect;
    this.tvCurrentMode = tvCurrentMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * for the caller to place.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout params, then adds the root
   * itself when asked. attachToParent true requires a non-null parent, because addView is called
   * on it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this block leaves id
    // holding exactly the ID that was not found. The lookups run in this order, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.line_bind_mobile;
      View lineBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (lineBindMobile == null) {
        break missingId;
      }

      id = R.id.rl_bind_mobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.rl_buy_protocol;
      RelativeLayout rlBuyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyProtocol == null) {
        break missingId;
      }

      id = R.id.rl_device_manager;
      RelativeLayout rlDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceManager == null) {
        break missingId;
      }

      id = R.id.rl_headview;
      RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadview == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      id = R.id.rl_private_policy;
      RelativeLayout rlPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.rl_undo_auth;
      RelativeLayout rlUndoAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlUndoAuth == null) {
        break missingId;
      }

      id = R.id.rl_write_off;
      RelativeLayout rlWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (rlWriteOff == null) {
        break missingId;
      }

      id = R.id.switch_autodisconnect;
      SwitchButton switchAutodisconnect = ViewBindings.findChildViewById(rootView, id);
      if (switchAutodisconnect == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      TextView tvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast throws a
      // ClassCastException if the root passed in is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, ivBack, ivGoto,
          lineBindMobile, rlBindMobile, rlBuyProtocol, rlDeviceManager, rlHeadview, rlMode,
          rlPrivatePolicy, rlUndoAuth, rlWriteOff, switchAutodisconnect, tvCurrentMode, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // iv_back passes the first lookup and breaks on the second with id equal to R.id.iv_back, so
    // the message ends in a name of the form com.zq.qf:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
