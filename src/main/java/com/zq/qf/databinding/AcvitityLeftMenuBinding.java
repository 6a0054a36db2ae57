/*
 * Binds the acvitity_left_menu layout to typed fields. inflate loads it and passes its
 * LinearLayout root to bind, which looks up thirteen child views by ID in a fixed order. If all
 * are present, bind constructs the holder. The first absent ID stops the lookups and is reported
 * by resource name in a NullPointerException. Callers then use the public fields, and getRoot for
 * the root.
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

public final class AcvitityLeftMenuBinding implements ViewBinding {
  /**
   * Root LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMenuUser;

  @NonNull
  public final LinearLayout llMenuAssistant;

  @NonNull
  public final LinearLayout llMenuDou;

  @NonNull
  public final LinearLayout llMenuProtocol;

  @NonNull
  public final LinearLayout llMenuUs;

  @NonNull
  public final Button permissionBtn;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final Button writeoffBtn;

  /**
   * Private. Only bind calls it, after all thirteen lookups have returned non-null views, so every
   * field is set.
   */
  private AcvitityLeftMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView imageView2, @NonNull ImageView ivMenuUser,
      @NonNull LinearLayout llMenuAssistant, @NonNull LinearLayout llMenuDou,
      @NonNull LinearLayout llMenuProtocol, @NonNull LinearLayout llMenuUs,
      @NonNull Button permissionBtn, @NonNull RelativeLayout rlLogout, @NonNull TextView tvLogout,
      @NonNull TextView tvUid, @NonNull TextView tvVersion, @NonNull Button writeoffBtn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.imageView2 = imageView2;
    this.ivMenuUser = ivMenuUser;
    this.llMenuAssistant = llMenuAssistant;
    this.llMenuDou = llMenuDou;
    this.llMenuProtocol = llMenuProtocol;
    this.llMenuUs = llMenuUs;
    this.permissionBtn = permissionBtn;
    this.rlLogout = rlLogout;
    this.tvLogout = tvLogout;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
    this.writeoffBtn = writeoffBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root gets no parent-derived layout params and is not
   * added anywhere.
   */
  @NonNull
  public static AcvitityLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout params, then calls addView
   * itself. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static AcvitityLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acvitity_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcvitityLeftMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below assigns id before searching, so a break leaves id on the view that was
    // missing, and the message built after the block names it.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This ID is referenced in camel case as R.id.imageView2, unlike the snake-case IDs around
      // it. The lookup uses it exactly as it is declared.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_menu_user;
      ImageView ivMenuUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuUser == null) {
        break missingId;
      }

      id = R.id.ll_menu_assistant;
      LinearLayout llMenuAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llMenuAssistant == null) {
        break missingId;
      }

      id = R.id.ll_menu_dou;
      LinearLayout llMenuDou = ViewBindings.findChildViewById(rootView, id);
      if (llMenuDou == null) {
        break missingId;
      }

      id = R.id.ll_menu_protocol;
      LinearLayout llMenuProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llMenuProtocol == null) {
        break missingId;
      }

      id = R.id.ll_menu_us;
      LinearLayout llMenuUs = ViewBindings.findChildViewById(rootView, id);
      if (llMenuUs == null) {
        break missingId;
      }

      id = R.id.permission_btn;
      Button permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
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

      id = R.id.writeoff_btn;
      Button writeoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeoffBtn == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The cast throws a ClassCastException when the root is
      // not a LinearLayout.
      return new AcvitityLeftMenuBinding((LinearLayout) rootView, btnLogin, imageView2, ivMenuUser,
          llMenuAssistant, llMenuDou, llMenuProtocol, llMenuUs, permissionBtn, rlLogout, tvLogout,
          tvUid, tvVersion, writeoffBtn);
    }
    // Example: a layout lacking tv_uid passes the first ten lookups and breaks on the eleventh
    // with id equal to R.id.tv_uid. The message then ends in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
