/*
 * Binds the five child views of the activity_logger layout to typed fields under its LinearLayout
 * root. inflate builds the view tree and delegates to bind. bind checks each id in a fixed order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent id, so a caller never receives an instance with a null field.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivityLoggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackCha;

  @NonNull
  public final ListView lvLoggers;

  @NonNull
  public final RelativeLayout rlHeadview;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only looked-up
   * non-null views.
   */
  private ActivityLoggerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackCha,
      @NonNull ListView lvLoggers, @NonNull RelativeLayout rlHeadview, @NonNull TextView tvClear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackCha = ivBackCha;
    this.lvLoggers = lvLoggers;
    this.rlHeadview = rlHeadview;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching, so a break out of this block reports exactly the
    // view that failed.
    missingId: {
      id = R.id.iv_back_cha;
      ImageView ivBackCha = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCha == null) {
        break missingId;
      }

      id = R.id.lv_loggers;
      ListView lvLoggers = ViewBindings.findChildViewById(rootView, id);
      if (lvLoggers == null) {
        break missingId;
      }

      id = R.id.rl_headview;
      RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadview == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than
      // produce a binding.
      return new ActivityLoggerBinding((LinearLayout) rootView, ivBackCha, lvLoggers, rlHeadview,
          tvClear, tvTitle);
    }
    // Example: with iv_back_cha present and lv_loggers absent, id is R.id.lv_loggers. The message
    // then ends with a name like package:id/lv_loggers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
