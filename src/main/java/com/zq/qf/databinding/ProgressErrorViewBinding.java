/*
 * Binds the progress_error_view layout: a RelativeLayout root, also exposed as
 * errorStateRelativeLayout, holding a Button, a TextView, an ImageView and another RelativeLayout.
 * inflate builds the tree and passes its root to bind. The binding can also wrap an error view
 * already placed inside another layout, as ViewpagerItemBinding does with its error_view child.
 * bind checks each child in order and throws naming the first missing id.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

/**
 * A view binding class for the view "/progress_error_view.xml".
 */
@SuppressWarnings("all")
public final class ProgressErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button errorStateButton;

  @NonNull
  public final TextView errorStateContentTextView;

  @NonNull
  public final ImageView errorStateImageView;

  @NonNull
  public final RelativeLayout errorStateRelativeLayout;

  @NonNull
  public final RelativeLayout errorViewRelativeLayout;

  private ProgressErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button errorStateButton, @NonNull TextView errorStateContentTextView,
      @NonNull ImageView errorStateImageView, @NonNull RelativeLayout errorStateRelativeLayout,
      @NonNull RelativeLayout errorViewRelativeLayout) {
    this.rootView = rootView;
    this.errorStateButton = errorStateButton;
    this.errorStateContentTextView = errorStateContentTextView;
    this.errorStateImageView = errorStateImageView;
    this.errorStateRelativeLayout = errorStateRelativeLayout;
    this.errorViewRelativeLayout = errorViewRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressErrorViewBinding bind(@NonNull View rootView) {
    // id carries the most recent lookup out of the labeled block. For example, if the button and
    // content text are found but errorStateImageView is missing, id stays at
    // R.id.errorStateImageView for the message.
    int id;
    missingId: {
      id = R.id.errorStateButton;
      Button errorStateButton = ViewBindings.findChildViewById(rootView, id);
      if (errorStateButton == null) {
        break missingId;
      }

      id = R.id.errorStateContentTextView;
      TextView errorStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateContentTextView == null) {
        break missingId;
      }

      id = R.id.errorStateImageView;
      ImageView errorStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateImageView == null) {
        break missingId;
      }

      // errorStateRelativeLayout is the root itself, cast instead of looked up, so it and
      // getRoot() are the same object. A root of another type throws ClassCastException here,
      // after the first three children have been found.
      RelativeLayout errorStateRelativeLayout = (RelativeLayout) rootView;

      // errorViewRelativeLayout, by contrast, is a separate view that must exist under the root.
      id = R.id.errorViewRelativeLayout;
      RelativeLayout errorViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRelativeLayout == null) {
        break missingId;
      }

      return new ProgressErrorViewBinding((RelativeLayout) rootView, errorStateButton,
          errorStateContentTextView, errorStateImageView, errorStateRelativeLayout,
          errorViewRelativeLayout);
    }
    // getResourceName converts the failing id into its full resource name. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
