/*
 * Binds the ct_account_privacy_dialog layout, whose root is a LinearLayout, to two buttons, a
 * TextView and the root layout itself. Inflation runs through bind, which resolves three child ids
 * in turn. A missing id makes bind throw a NullPointerException naming it. ctAccountDialogLayout
 * is not looked up but taken from the root, so it and getRoot return the same object.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class CtAccountPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ctAccountDialogCancel;

  @NonNull
  public final Button ctAccountDialogConfirm;

  /**
   * Holds the same LinearLayout instance as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout ctAccountDialogLayout;

  @NonNull
  public final TextView ctAccountDialogPrivacy;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private CtAccountPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button ctAccountDialogCancel, @NonNull Button ctAccountDialogConfirm,
      @NonNull LinearLayout ctAccountDialogLayout, @NonNull TextView ctAccountDialogPrivacy) {
    this.rootView = rootView;
    this.ctAccountDialogCancel = ctAccountDialogCancel;
    this.ctAccountDialogConfirm = ctAccountDialogConfirm;
    this.ctAccountDialogLayout = ctAccountDialogLayout;
    this.ctAccountDialogPrivacy = ctAccountDialogPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only shapes layout parameters; when attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_account_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id set to that view's id, and control skips straight
    // to the throw.
    missingId: {
      id = R.id.ct_account_dialog_cancel;
      Button ctAccountDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogCancel == null) {
        break missingId;
      }

      id = R.id.ct_account_dialog_confirm;
      Button ctAccountDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogConfirm == null) {
        break missingId;
      }

      // No lookup and no id update here. If the root is not a LinearLayout, this cast throws
      // ClassCastException before ct_account_dialog_privacy is even checked.
      LinearLayout ctAccountDialogLayout = (LinearLayout) rootView;

      id = R.id.ct_account_dialog_privacy;
      TextView ctAccountDialogPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogPrivacy == null) {
        break missingId;
      }

      return new CtAccountPrivacyDialogBinding((LinearLayout) rootView, ctAccountDialogCancel,
          ctAccountDialogConfirm, ctAccountDialogLayout, ctAccountDialogPrivacy);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
