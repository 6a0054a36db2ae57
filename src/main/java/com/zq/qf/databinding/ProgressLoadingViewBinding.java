/*
 * Binds the progress_loading_view layout: a RelativeLayout root, also exposed as
 * loadingStateRelativeLayout, holding a MetaballView and a TextView. Callers get it by inflating
 * the layout or by wrapping an existing loading view; ViewpagerItemBinding uses the latter for its
 * loading_view child. bind checks both children and throws with the name of the first one missing.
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
import com.zq.qf.ad.view.MetaballView;

/**
 * A view binding class for the view "/progress_loading_view.xml".
 */
@SuppressWarnings("all")
public final class ProgressLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MetaballView loadingStateProgressBar;

  @NonNull
  public final RelativeLayout loadingStateRelativeLayout;

  @NonNull
  public final TextView loadingText;

  private ProgressLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MetaballView loadingStateProgressBar,
      @NonNull RelativeLayout loadingStateRelativeLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingStateProgressBar = loadingStateProgressBar;
    this.loadingStateRelativeLayout = loadingStateRelativeLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, and addView attaches it afterwards; a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.progress_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The MetaballView is checked first. If it is absent, the loading_text lookup never runs and
      // the error names loadingStateProgressBar.
      id = R.id.loadingStateProgressBar;
      MetaballView loadingStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateProgressBar == null) {
        break missingId;
      }

      // loadingStateRelativeLayout is the root cast, not a child, so it equals getRoot(). The cast
      // follows the first lookup, so a root that is not a RelativeLayout but also lacks the
      // progress view reports the missing view rather than ClassCastException.
      RelativeLayout loadingStateRelativeLayout = (RelativeLayout) rootView;

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ProgressLoadingViewBinding((RelativeLayout) rootView, loadingStateProgressBar,
          loadingStateRelativeLayout, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
