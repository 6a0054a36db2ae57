/*
 * Binds the activity_login_out layout and exposes seven required views: a button, a code input,
 * two images, a toolbar and two text views. inflate loads the layout and calls bind. bind looks
 * the views up by id and throws a NullPointerException naming the first absent one. Callers that
 * already hold the inflated tree can call bind directly.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivityLoginOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final ImageView webviewErrImg;

  /**
   * Private; only bind constructs it, after all seven lookups have succeeded.
   */
  private ActivityLoginOutBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvCode, @NonNull TextView tvPhone, @NonNull ImageView webviewErrImg) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.webviewErrImg = webviewErrImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root; the caller decides where it goes.
   */
  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout's root while
    // letting parent shape its layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup, which the code after the block turns into a
    // resource name. For example, a missing tv_code reports R.id.tv_code even though bt_login and
    // et_code were found.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.webview_err_img;
      ImageView webviewErrImg = ViewBindings.findChildViewById(rootView, id);
      if (webviewErrImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ActivityLoginOutBinding((RelativeLayout) rootView, btLogin, etCode, ivBack,
          toolbar, tvCode, tvPhone, webviewErrImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
