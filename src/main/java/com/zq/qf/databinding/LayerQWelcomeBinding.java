/*
 * Binds the layer_q_welcome layout, whose LinearLayout root also serves as rlRoot and which holds
 * a ViewPager. bind casts the root once, looks up the pager by id and throws with the pager's
 * resource name if it is absent.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zq.qf.R;

/**
 * A view binding class for the view "/layer_q_welcome.xml".
 */
@SuppressWarnings("all")
public final class LayerQWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final ViewPager vpPager;

  private LayerQWelcomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlRoot,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerQWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerQWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachment happens through addView, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.layer_q_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerQWelcomeBinding bind(@NonNull View rootView) {
    // rlRoot is the root view itself, not a child lookup, so rlRoot and getRoot() return the same
    // object. The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the pager is checked.
    LinearLayout rlRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new LayerQWelcomeBinding((LinearLayout) rootView, rlRoot, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
