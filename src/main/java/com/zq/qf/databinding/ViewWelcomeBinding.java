/*
 * Binds the view_welcome layout: a RelativeLayout root with one ImageView. inflate builds the tree
 * and hands its root to bind, which requires the image view and otherwise throws naming it.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

/**
 * A view binding class for the view "/view_welcome.xml".
 */
@SuppressWarnings("all")
public final class ViewWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ViewWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required, so the only resource name the error can report is that of
      // R.id.imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ViewWelcomeBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
