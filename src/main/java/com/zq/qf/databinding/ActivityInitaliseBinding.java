/*
 * Binds the views of the activity_initalise layout, whose root is a FrameLayout, to typed public
 * fields. inflate creates the tree and delegates to bind. bind resolves eight child ids and reuses
 * the root itself as llAdContent, so that field and getRoot return the same object. The binding is
 * built only when every lookup succeeds; otherwise bind throws, naming the first id not found.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivityInitaliseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btRestart;

  @NonNull
  public final Button btSwitchhost;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same FrameLayout instance as rootView. Views added to it are added to the layout root.
   */
  @NonNull
  public final FrameLayout llAdContent;

  @NonNull
  public final LinearLayout rlInitalise;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  private ActivityInitaliseBinding(@NonNull FrameLayout rootView, @NonNull Button btRestart,
      @NonNull Button btSwitchhost, @NonNull ImageView ivIcon, @NonNull FrameLayout llAdContent,
      @NonNull LinearLayout rlInitalise, @NonNull TextView tvContent, @NonNull TextView tvError,
      @NonNull TextView tvTitle, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btRestart = btRestart;
    this.btSwitchhost = btSwitchhost;
    this.ivIcon = ivIcon;
    this.llAdContent = llAdContent;
    this.rlInitalise = rlInitalise;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitaliseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitaliseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the return value is always this layout's root. The manual
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_initalise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitaliseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of the block with id naming that lookup. Order below decides which
    // id is reported when several are absent.
    missingId: {
      id = R.id.bt_restart;
      Button btRestart = ViewBindings.findChildViewById(rootView, id);
      if (btRestart == null) {
        break missingId;
      }

      id = R.id.bt_switchhost;
      Button btSwitchhost = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchhost == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The ad container is the root view itself.
      FrameLayout llAdContent = (FrameLayout) rootView;

      // The root cast just above assigns no id, so a non-FrameLayout root fails with
      // ClassCastException rather than the missing-view message. The id assigned here is reported
      // if rl_initalise is absent.
      id = R.id.rl_initalise;
      LinearLayout rlInitalise = ViewBindings.findChildViewById(rootView, id);
      if (rlInitalise == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // llAdContent and the first argument are the same cast of rootView, so the binding's root
      // and ad container always coincide.
      return new ActivityInitaliseBinding((FrameLayout) rootView, btRestart, btSwitchhost, ivIcon,
          llAdContent, rlInitalise, tvContent, tvError, tvTitle, tvUid);
    }
    // Example: if tv_uid is the only absent view, id is R.id.tv_uid and the message ends with a
    // name like package:id/tv_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
