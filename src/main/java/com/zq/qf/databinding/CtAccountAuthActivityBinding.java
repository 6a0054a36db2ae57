/*
 * Holds typed references to the views of the ct_account_auth_activity layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and callers that already have an inflated tree
 * can call bind directly. bind looks up fifteen child ids in a fixed order and builds the object
 * only when every one is found. A missing id stops the lookup and raises a NullPointerException
 * naming that resource, so a partly filled binding is never returned. Once built, the references
 * never change, and getRoot returns the same root that bind received.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;
import com.zq.qf.R;

public final class CtAccountAuthActivityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with its type, so inside this class a bare HuaweiIdAuthButton in an
   * expression means the field or a local variable, not the class.
   */
  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final ImageView ctAccountAppLogo;

  @NonNull
  public final TextView ctAccountBrandView;

  @NonNull
  public final TextView ctAccountDesensphone;

  @NonNull
  public final LinearLayout ctAccountLoginBtn;

  @NonNull
  public final ImageView ctAccountLoginLoading;

  @NonNull
  public final TextView ctAccountLoginText;

  @NonNull
  public final ImageView ctAccountNavGoback;

  @NonNull
  public final TextView ctAccountOtherLoginWay;

  @NonNull
  public final CheckBox ctAuthPrivacyCheckbox;

  @NonNull
  public final TextView ctAuthPrivacyText;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores them.
   */
  private CtAccountAuthActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HuaweiIdAuthButton HuaweiIdAuthButton, @NonNull ImageView ctAccountAppLogo,
      @NonNull TextView ctAccountBrandView, @NonNull TextView ctAccountDesensphone,
      @NonNull LinearLayout ctAccountLoginBtn, @NonNull ImageView ctAccountLoginLoading,
      @NonNull TextView ctAccountLoginText, @NonNull ImageView ctAccountNavGoback,
      @NonNull TextView ctAccountOtherLoginWay, @NonNull CheckBox ctAuthPrivacyCheckbox,
      @NonNull TextView ctAuthPrivacyText, @NonNull ImageView imageViewTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.HuaweiIdAuthButton = HuaweiIdAuthButton;
    this.ctAccountAppLogo = ctAccountAppLogo;
    this.ctAccountBrandView = ctAccountBrandView;
    this.ctAccountDesensphone = ctAccountDesensphone;
    this.ctAccountLoginBtn = ctAccountLoginBtn;
    this.ctAccountLoginLoading = ctAccountLoginLoading;
    this.ctAccountLoginText = ctAccountLoginText;
    this.ctAccountNavGoback = ctAccountNavGoback;
    this.ctAccountOtherLoginWay = ctAccountOtherLoginWay;
    this.ctAuthPrivacyCheckbox = ctAuthPrivacyCheckbox;
    this.ctAuthPrivacyText = ctAuthPrivacyText;
    this.imageViewTitle = imageViewTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the exact object passed to bind,
   * already narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is attached to nothing and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only supplies layout parameters for the root.
   * addView then attaches the root by hand before bind runs. When attachToParent is true, parent
   * must not be null.
   */
  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_account_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If every id is found but rootView is not a RelativeLayout, the cast in the final return throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static CtAccountAuthActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. If iv_back and iv_close are both absent, only iv_back is reported because it is
    // checked first.
    missingId: {
      id = R.id.HuaweiIdAuthButton;
      HuaweiIdAuthButton HuaweiIdAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (HuaweiIdAuthButton == null) {
        break missingId;
      }

      id = R.id.ct_account_app_logo;
      ImageView ctAccountAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountAppLogo == null) {
        break missingId;
      }

      id = R.id.ct_account_brand_view;
      TextView ctAccountBrandView = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountBrandView == null) {
        break missingId;
      }

      id = R.id.ct_account_desensphone;
      TextView ctAccountDesensphone = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDesensphone == null) {
        break missingId;
      }

      id = R.id.ct_account_login_btn;
      LinearLayout ctAccountLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginBtn == null) {
        break missingId;
      }

      id = R.id.ct_account_login_loading;
      ImageView ctAccountLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginLoading == null) {
        break missingId;
      }

      id = R.id.ct_account_login_text;
      TextView ctAccountLoginText = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginText == null) {
        break missingId;
      }

      id = R.id.ct_account_nav_goback;
      ImageView ctAccountNavGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountNavGoback == null) {
        break missingId;
      }

      id = R.id.ct_account_other_login_way;
      TextView ctAccountOtherLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountOtherLoginWay == null) {
        break missingId;
      }

      id = R.id.ct_auth_privacy_checkbox;
      CheckBox ctAuthPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.ct_auth_privacy_text;
      TextView ctAuthPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyText == null) {
        break missingId;
      }

      id = R.id.imageView_title;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned views.
      return new CtAccountAuthActivityBinding((RelativeLayout) rootView, HuaweiIdAuthButton,
          ctAccountAppLogo, ctAccountBrandView, ctAccountDesensphone, ctAccountLoginBtn,
          ctAccountLoginLoading, ctAccountLoginText, ctAccountNavGoback, ctAccountOtherLoginWay,
          ctAuthPrivacyCheckbox, ctAuthPrivacyText, imageViewTitle, ivBack, ivClose, titleBarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
