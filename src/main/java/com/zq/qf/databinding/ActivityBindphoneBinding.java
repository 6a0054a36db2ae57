/*
 * Binds the views of the activity_bindphone layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up the ten child ids in a fixed order and builds the
 * object only when every one is found. The constructor is private, so every instance comes from
 * bind and each field holds a non-null view.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivityBindphoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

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
  public final ScrollView slLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvProtocol;

  private ActivityBindphoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull TextView btnSend, @NonNull CheckBox cbAllCheck, @NonNull EditText etCode,
      @NonNull EditText etTel, @NonNull ImageView imageView, @NonNull ScrollView slLogin,
      @NonNull Toolbar toolbar, @NonNull TextView tvCheck, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btnSend = btnSend;
    this.cbAllCheck = cbAllCheck;
    this.etCode = etCode;
    this.etTel = etTel;
    this.imageView = imageView;
    this.slLogin = slLogin;
    this.toolbar = toolbar;
    this.tvCheck = tvCheck;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not resolved against any
   * container, and the view is not attached.
   */
  @NonNull
  public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a parent supply layout params. Attaching is done separately so the
    // method returns the layout root rather than the parent. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindphoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks past the constructor call with id still holding the id that failed.
    // Lookups run in the order below, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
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

      id = R.id.sl_login;
      ScrollView slLogin = ViewBindings.findChildViewById(rootView, id);
      if (slLogin == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityBindphoneBinding((RelativeLayout) rootView, btLogin, btnSend, cbAllCheck,
          etCode, etTel, imageView, slLogin, toolbar, tvCheck, tvProtocol);
    }
    // Example: bt_login is found but btn_send is not, so id is R.id.btn_send here. getResourceName
    // gives a name like package:id/btn_send, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
