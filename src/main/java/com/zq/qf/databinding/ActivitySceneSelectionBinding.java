/*
 * Binds the activity_scene_selection layout, whose LinearLayout root holds one required button.
 * inflate loads the layout and calls bind, which looks the button up by id and returns the binding
 * or throws naming the missing id.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class ActivitySceneSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShowDialog;

  private ActivitySceneSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowDialog) {
    this.rootView = rootView;
    this.btnShowDialog = btnShowDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added through parent.addView.
   */
  @NonNull
  public static ActivitySceneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSelectionBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block: a missing button throws at once, with its
    // resource name resolved inline.
    Button btnShowDialog = ViewBindings.findChildViewById(rootView, R.id.btn_show_dialog);
    if (btnShowDialog == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_show_dialog)));
    }

    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ActivitySceneSelectionBinding((LinearLayout) rootView, btnShowDialog);
  }
}
