/*
 * Binds the viewpager_item layout: a FrameLayout root, also exposed as frameLayout, holding a
 * SimpleDraweeView and two included sub-layouts. For the error_view and loading_view children,
 * bind finds the container view and then calls ProgressErrorViewBinding.bind or
 * ProgressLoadingViewBinding.bind on it. The resulting binding therefore exposes nested bindings
 * rather than plain views for those two children. A missing child at either level stops binding
 * with an exception.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zq.qf.R;

/**
 * A view binding class for the view "/viewpager_item.xml".
 */
@SuppressWarnings("all")
public final class ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressErrorViewBinding errorView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressLoadingViewBinding loadingView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private ViewpagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressErrorViewBinding errorView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressLoadingViewBinding loadingView,
      @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      // error_view is found as a plain View and passed to ProgressErrorViewBinding.bind. That call
      // throws on its own if its children are missing, and the exception propagates from here.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ProgressErrorViewBinding binding_errorView = ProgressErrorViewBinding.bind(errorView);

      // frameLayout is the root cast rather than looked up, so it is the same object getRoot
      // returns.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.loading_view;
      // As with error_view, the found view must itself be a RelativeLayout with the loading
      // children, or the nested bind throws.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ProgressLoadingViewBinding binding_loadingView = ProgressLoadingViewBinding.bind(loadingView);

      // Checked last, so a missing simpleDraweeView is reported only after both sub-layouts have
      // bound successfully.
      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      return new ViewpagerItemBinding((FrameLayout) rootView, binding_errorView, frameLayout,
          binding_loadingView, simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
