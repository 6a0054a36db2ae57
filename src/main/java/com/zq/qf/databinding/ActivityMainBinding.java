/*
 * Binds the activity_main layout, whose root is a DrawerLayout holding two included sub-layouts.
 * bind casts the root, finds main_layout and menu_layout by id, and wraps each in its own binding
 * type. Callers reach those views through mainLayout and menuLayout. A missing include id ends in
 * a NullPointerException naming it.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView: bind fills both from a single cast of the root.
   */
  @NonNull
  public final DrawerLayout drawLayout;

  @NonNull
  public final ActivityContentMainBinding mainLayout;

  @NonNull
  public final AcvitityLeftMenuBinding menuLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawLayout,
      @NonNull ActivityContentMainBinding mainLayout,
      @NonNull AcvitityLeftMenuBinding menuLayout) {
    this.rootView = rootView;
    this.drawLayout = drawLayout;
    this.mainLayout = mainLayout;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Cast up front, so a root that is not a DrawerLayout fails here with ClassCastException
    // before any lookup runs.
    DrawerLayout drawLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // Passes the found view to that type's own bind; any exception it raises passes straight out
      // of this method.
      ActivityContentMainBinding binding_mainLayout = ActivityContentMainBinding.bind(mainLayout);

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      AcvitityLeftMenuBinding binding_menuLayout = AcvitityLeftMenuBinding.bind(menuLayout);

      return new ActivityMainBinding((DrawerLayout) rootView, drawLayout, binding_mainLayout,
          binding_menuLayout);
    }
    // If main_layout is found but menu_layout is not, id holds R.id.menu_layout here, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
