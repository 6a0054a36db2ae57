/*
 * Binds the host-switching layout. inflate loads activity_switch_host and passes the root to bind,
 * which finds two EditTexts and two TextViews by ID. It returns a holder of them, or throws a
 * NullPointerException naming the first absent ID. Callers read the views from the public fields
 * and the LinearLayout root from getRoot.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivitySwitchHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHost1;

  @NonNull
  public final EditText etHost2;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommitStandby;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null
   * views.
   */
  private ActivitySwitchHostBinding(@NonNull LinearLayout rootView, @NonNull EditText etHost1,
      @NonNull EditText etHost2, @NonNull TextView tvCommit, @NonNull TextView tvCommitStandby) {
    this.rootView = rootView;
    this.etHost1 = etHost1;
    this.etHost2 = etHost2;
    this.tvCommit = tvCommit;
    this.tvCommitStandby = tvCommitStandby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params. The root is added to the parent here only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivitySwitchHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_switch_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it names the missing view. For example,
    // with et_host2 absent, the block exits at the second lookup and the message carries that ID's
    // resource name.
    missingId: {
      id = R.id.et_host1;
      EditText etHost1 = ViewBindings.findChildViewById(rootView, id);
      if (etHost1 == null) {
        break missingId;
      }

      id = R.id.et_host2;
      EditText etHost2 = ViewBindings.findChildViewById(rootView, id);
      if (etHost2 == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_commit_standby;
      TextView tvCommitStandby = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitStandby == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException when bind is handed a view that is not a
      // LinearLayout.
      return new ActivitySwitchHostBinding((LinearLayout) rootView, etHost1, etHost2, tvCommit,
          tvCommitStandby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
