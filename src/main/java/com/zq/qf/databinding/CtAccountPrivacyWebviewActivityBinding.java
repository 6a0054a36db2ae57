/*
 * Binds the ct_account_privacy_webview_activity layout, whose root is a LinearLayout, to a WebView
 * and its surrounding views. The surrounding views are a ProgressBar, a navigation RelativeLayout
 * with a back ImageView and a title TextView. Both inflate methods hand the inflated tree to bind.
 * bind finds five ids in order and only then builds the object. Any absent id ends bind with a
 * NullPointerException carrying that id's resource name. The binding only holds references; no
 * WebView settings, URL loading or progress updates happen here.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class CtAccountPrivacyWebviewActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot; typed as LinearLayout because bind casts the root to that class after
   * the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ctAccountProgressbarGradient;

  /**
   * Set once from the inflated layout; this class configures nothing on it, so any WebView setup
   * is left to the caller.
   */
  @NonNull
  public final WebView ctAccountWebview;

  @NonNull
  public final ImageView ctAccountWebviewGoback;

  @NonNull
  public final RelativeLayout ctAccountWebviewNavLayout;

  @NonNull
  public final TextView ctAccountWebviewNavTitle;

  /**
   * Private, and called only from bind once all five views are known to be non-null.
   */
  private CtAccountPrivacyWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ctAccountProgressbarGradient, @NonNull WebView ctAccountWebview,
      @NonNull ImageView ctAccountWebviewGoback,
      @NonNull RelativeLayout ctAccountWebviewNavLayout,
      @NonNull TextView ctAccountWebviewNavTitle) {
    this.rootView = rootView;
    this.ctAccountProgressbarGradient = ctAccountProgressbarGradient;
    this.ctAccountWebview = ctAccountWebview;
    this.ctAccountWebviewGoback = ctAccountWebviewGoback;
    this.ctAccountWebviewNavLayout = ctAccountWebviewNavLayout;
    this.ctAccountWebviewNavTitle = ctAccountWebviewNavTitle;
  }

  /**
   * Returns the very root passed to bind, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView rather than by the inflater. parent must therefore be non-null
   * whenever attachToParent is true; otherwise it only affects the root's layout parameters.
   */
  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_account_privacy_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups come before the LinearLayout cast. A tree with all five ids but another root class
   * therefore fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, and id then names the lookup that returned
    // null.
    missingId: {
      id = R.id.ct_account_progressbar_gradient;
      ProgressBar ctAccountProgressbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountProgressbarGradient == null) {
        break missingId;
      }

      id = R.id.ct_account_webview;
      WebView ctAccountWebview = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebview == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_goback;
      ImageView ctAccountWebviewGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewGoback == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_nav_layout;
      RelativeLayout ctAccountWebviewNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavLayout == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_nav_title;
      TextView ctAccountWebviewNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups produced views.
      return new CtAccountPrivacyWebviewActivityBinding((LinearLayout) rootView,
          ctAccountProgressbarGradient, ctAccountWebview, ctAccountWebviewGoback,
          ctAccountWebviewNavLayout, ctAccountWebviewNavTitle);
    }
    // Converts the failing numeric id to its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
