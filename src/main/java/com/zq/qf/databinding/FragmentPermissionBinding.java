/*
 * Binds the fragment_permission layout: a LinearLayout root with two TextViews and a spacer view,
 * all required. The inflate overloads end in bind. bind looks the three children up in order and
 * either returns a binding holding them or throws, naming the first missing id.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final TextView permissionName;

  /**
   * Typed as plain View, so any kind of view at v_top_margin passes the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View vTopMargin;

  private FragmentPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionContent, @NonNull TextView permissionName,
      @NonNull View vTopMargin) {
    this.rootView = rootView;
    this.permissionContent = permissionContent;
    this.permissionName = permissionName;
    this.vTopMargin = vTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts, rather than
    // parent; parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child; if
    // permission_content and v_top_margin are both absent, permission_content is reported because
    // it is checked first.
    missingId: {
      id = R.id.permission_content;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.v_top_margin;
      View vTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (vTopMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentPermissionBinding((LinearLayout) rootView, permissionContent, permissionName,
          vTopMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
