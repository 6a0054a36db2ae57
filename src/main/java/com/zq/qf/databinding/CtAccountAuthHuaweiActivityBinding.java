/*
 * Holds typed references to the views of the ct_account_auth_huawei_activity layout, whose root is
 * a RelativeLayout. It matches the other auth binding except for one extra RelativeLayout,
 * fatherHwbtn, so it checks sixteen ids. Both inflate methods pass the inflated tree to bind. bind
 * checks the ids one at a time and constructs the object only after all of them resolve. The first
 * id that resolves to nothing ends the lookup with a NullPointerException whose message carries
 * that id's resource name.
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

public final class CtAccountAuthHuaweiActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; its RelativeLayout type depends on the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name is the same as its type name; in expressions inside this class the name
   * resolves to the variable, and the type is only meant where a declaration needs it.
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

  /**
   * The only reference this class holds beyond the fifteen views that the other auth binding also
   * binds; it is checked after ctAuthPrivacyText and before imageViewTitle.
   */
  @NonNull
  public final RelativeLayout fatherHwbtn;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Reached only from bind after all sixteen views are found; the constructor performs no checks
   * of its own.
   */
  private CtAccountAuthHuaweiActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HuaweiIdAuthButton HuaweiIdAuthButton, @NonNull ImageView ctAccountAppLogo,
      @NonNull TextView ctAccountBrandView, @NonNull TextView ctAccountDesensphone,
      @NonNull LinearLayout ctAccountLoginBtn, @NonNull ImageView ctAccountLoginLoading,
      @NonNull TextView ctAccountLoginText, @NonNull ImageView ctAccountNavGoback,
      @NonNull TextView ctAccountOtherLoginWay, @NonNull CheckBox ctAuthPrivacyCheckbox,
      @NonNull TextView ctAuthPrivacyText, @NonNull RelativeLayout fatherHwbtn,
      @NonNull ImageView imageViewTitle, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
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
    this.fatherHwbtn = fatherHwbtn;
    this.imageViewTitle = imageViewTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * Returns the object that bind was given, typed as RelativeLayout through a covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching the result anywhere.
   */
  @NonNull
  public static CtAccountAuthHuaweiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the parent only shapes the root's layout
   * parameters. The explicit addView attaches it when asked, which requires a non-null parent in
   * that case.
   */
  @NonNull
  public static CtAccountAuthHuaweiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_account_auth_huawei_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run before the RelativeLayout cast. A tree that has every id but a different root
   * class therefore fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static CtAccountAuthHuaweiActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block lands on the throw below. id keeps the last value
    // assigned, which is the id whose lookup returned null.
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

      // Checking this id here means a layout that lacks both father_hwbtn and imageView_title
      // reports father_hwbtn.
      id = R.id.father_hwbtn;
      RelativeLayout fatherHwbtn = ViewBindings.findChildViewById(rootView, id);
      if (fatherHwbtn == null) {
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

      // Reached only when each of the sixteen lookups has succeeded.
      return new CtAccountAuthHuaweiActivityBinding((RelativeLayout) rootView, HuaweiIdAuthButton,
          ctAccountAppLogo, ctAccountBrandView, ctAccountDesensphone, ctAccountLoginBtn,
          ctAccountLoginLoading, ctAccountLoginText, ctAccountNavGoback, ctAccountOtherLoginWay,
          ctAuthPrivacyCheckbox, ctAuthPrivacyText, fatherHwbtn, imageViewTitle, ivBack, ivClose,
          titleBarLayout);
    }
    // Builds a readable name such as package:type/entry from the failing numeric id so the
    // exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
