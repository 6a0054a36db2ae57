/*
 * Binds the activity_login_hw layout, a login screen without the phone and code inputs of
 * activity_login, and exposes fourteen required views as final fields. Callers get an instance
 * from inflate, which loads the layout and delegates, or from bind when the view tree already
 * exists. bind looks each view up by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. As a result, a returned binding holds no null field.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;
import com.zq.qf.R;
import com.zq.qf.widget.ScrollPoints;

public final class ActivityLoginHwBinding implements ViewBinding {
  /**
   * Both this root and fatherHwbtn are RelativeLayouts, but the root comes from the cast in bind,
   * while fatherHwbtn is found by id below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final TextView btLoginHonor;

  @NonNull
  public final CheckBox cbAllCheck;

  @NonNull
  public final RelativeLayout fatherHwbtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout llAdv;

  @NonNull
  public final Button loginWithPhone;

  @NonNull
  public final ScrollView slLogin;

  @NonNull
  public final ScrollPoints spIndex;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind is the only caller and has checked every argument for null first.
   */
  private ActivityLoginHwBinding(@NonNull RelativeLayout rootView,
      @NonNull HuaweiIdAuthButton HuaweiIdAuthButton, @NonNull TextView btLoginHonor,
      @NonNull CheckBox cbAllCheck, @NonNull RelativeLayout fatherHwbtn,
      @NonNull ImageView imageView, @NonNull ImageView imageViewTitle, @NonNull LinearLayout llAdv,
      @NonNull Button loginWithPhone, @NonNull ScrollView slLogin, @NonNull ScrollPoints spIndex,
      @NonNull Toolbar toolbar, @NonNull TextView tvCheck, @NonNull TextView tvProtocol,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.HuaweiIdAuthButton = HuaweiIdAuthButton;
    this.btLoginHonor = btLoginHonor;
    this.cbAllCheck = cbAllCheck;
    this.fatherHwbtn = fatherHwbtn;
    this.imageView = imageView;
    this.imageViewTitle = imageViewTitle;
    this.llAdv = llAdv;
    this.loginWithPhone = loginWithPhone;
    this.slLogin = slLogin;
    this.spIndex = spIndex;
    this.toolbar = toolbar;
    this.tvCheck = tvCheck;
    this.tvProtocol = tvProtocol;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView.
   */
  @NonNull
  public static ActivityLoginHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs, rather
    // than parent. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when several are missing: the first one checked
   * wins.
   */
  @NonNull
  public static ActivityLoginHwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.HuaweiIdAuthButton;
      // The generic lookup makes this assignment a cast, so a view of the wrong type under this id
      // raises ClassCastException instead of the missing-view error.
      HuaweiIdAuthButton HuaweiIdAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (HuaweiIdAuthButton == null) {
        break missingId;
      }

      id = R.id.bt_login_honor;
      TextView btLoginHonor = ViewBindings.findChildViewById(rootView, id);
      if (btLoginHonor == null) {
        break missingId;
      }

      id = R.id.cb_all_check;
      CheckBox cbAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbAllCheck == null) {
        break missingId;
      }

      id = R.id.father_hwbtn;
      RelativeLayout fatherHwbtn = ViewBindings.findChildViewById(rootView, id);
      if (fatherHwbtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_title;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.ll_adv;
      LinearLayout llAdv = ViewBindings.findChildViewById(rootView, id);
      if (llAdv == null) {
        break missingId;
      }

      id = R.id.login_with_phone;
      Button loginWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPhone == null) {
        break missingId;
      }

      id = R.id.sl_login;
      ScrollView slLogin = ViewBindings.findChildViewById(rootView, id);
      if (slLogin == null) {
        break missingId;
      }

      id = R.id.sp_index;
      ScrollPoints spIndex = ViewBindings.findChildViewById(rootView, id);
      if (spIndex == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the cast needs a RelativeLayout
      // root.
      return new ActivityLoginHwBinding((RelativeLayout) rootView, HuaweiIdAuthButton, btLoginHonor,
          cbAllCheck, fatherHwbtn, imageView, imageViewTitle, llAdv, loginWithPhone, slLogin,
          spIndex, toolbar, tvCheck, tvProtocol, viewpager);
    }
    // Example: with every view present except login_with_phone, id was last set to
    // R.id.login_with_phone, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
