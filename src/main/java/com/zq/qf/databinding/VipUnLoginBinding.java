/*
 * Binds the vip_un_login layout: a RelativeLayout root with a single TextView, tvGoLogin. Both
 * inflate overloads end in bind, which looks up that text view and throws with its resource name
 * if it is absent.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

/**
 * A view binding class for the view "/vip_un_login.xml".
 */
@SuppressWarnings("all")
public final class VipUnLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGoLogin;

  private VipUnLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvGoLogin) {
    this.rootView = rootView;
    this.tvGoLogin = tvGoLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipUnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipUnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_un_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipUnLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after tvGoLogin was
      // found.
      return new VipUnLoginBinding((RelativeLayout) rootView, tvGoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
