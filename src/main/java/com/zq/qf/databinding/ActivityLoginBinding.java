/*
 * Holds typed references to the login screen's views from the activity_login layout, so callers
 * need no id lookups of their own. Both inflate overloads load that layout and hand its root to
 * bind. bind finds all eighteen required views by id and throws a NullPointerException naming the
 * first one that is absent. Every view field is final and set once by the private constructor, so
 * an instance can only come from inflate or bind.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts its argument to RelativeLayout, so the
   * layout's outermost element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly like its type, as is the matching local in bind; Java keeps the field and the
   * type apart by context.
   */
  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final TextView btLoginHonor;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox cbAllCheck;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout llAdv;

  @NonNull
  public final LinearLayout llOnekey;

  @NonNull
  public final ScrollView slLogin;

  @NonNull
  public final ScrollPoints spIndex;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthLogin;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull HuaweiIdAuthButton HuaweiIdAuthButton, @NonNull Button btLogin,
      @NonNull TextView btLoginHonor, @NonNull TextView btnSend, @NonNull CheckBox cbAllCheck,
      @NonNull EditText etCode, @NonNull EditText etTel, @NonNull ImageView imageView,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout llAdv,
      @NonNull LinearLayout llOnekey, @NonNull ScrollView slLogin, @NonNull ScrollPoints spIndex,
      @NonNull Toolbar toolbar, @NonNull TextView tvAuthLogin, @NonNull TextView tvCheck,
      @NonNull TextView tvProtocol, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.HuaweiIdAuthButton = HuaweiIdAuthButton;
    this.btLogin = btLogin;
    this.btLoginHonor = btLoginHonor;
    this.btnSend = btnSend;
    this.cbAllCheck = cbAllCheck;
    this.etCode = etCode;
    this.etTel = etTel;
    this.imageView = imageView;
    this.imageViewTitle = imageViewTitle;
    this.llAdv = llAdv;
    this.llOnekey = llOnekey;
    this.slLogin = slLogin;
    this.spIndex = spIndex;
    this.toolbar = toolbar;
    this.tvAuthLogin = tvAuthLogin;
    this.tvCheck = tvCheck;
    this.tvProtocol = tvProtocol;
    this.viewpager = viewpager;
  }

  /**
   * Returns the exact view bind received, typed as RelativeLayout; this is the view to put on
   * screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching goes through
   * parent.addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The explicit add below keeps the returned value the layout's own
    // root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order inside the labelled block. Each miss breaks out
   * with id still holding the failing resource id, so only the first missing view is reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break and can be named in the
    // exception.
    int id;
    missingId: {
      id = R.id.HuaweiIdAuthButton;
      // findChildViewById searches the views below rootView, not rootView itself. It is generic,
      // so the assignment casts the result: a view of another type under this id fails with
      // ClassCastException rather than the missing-view error.
      HuaweiIdAuthButton HuaweiIdAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (HuaweiIdAuthButton == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_login_honor;
      TextView btLoginHonor = ViewBindings.findChildViewById(rootView, id);
      if (btLoginHonor == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_all_check;
      CheckBox cbAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbAllCheck == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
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

      id = R.id.ll_onekey;
      LinearLayout llOnekey = ViewBindings.findChildViewById(rootView, id);
      if (llOnekey == null) {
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

      id = R.id.tv_auth_login;
      TextView tvAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLogin == null) {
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

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, HuaweiIdAuthButton, btLogin,
          btLoginHonor, btnSend, cbAllCheck, etCode, etTel, imageView, imageViewTitle, llAdv,
          llOnekey, slLogin, spIndex, toolbar, tvAuthLogin, tvCheck, tvProtocol, viewpager);
    }
    // Example: if bt_login is found but bt_login_honor is not, id equals R.id.bt_login_honor here,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
