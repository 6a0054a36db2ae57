/*
 * Gives typed access to the fragment_vpn_guide_dialog layout, a LinearLayout root holding one
 * ImageView and three TextViews. inflate builds the view tree and hands it to bind. bind resolves
 * the four children by id in turn, constructing the binding only if all are found, and otherwise
 * throws with the resource name of the first missing id.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class FragmentVpnGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleFail;

  private FragmentVpnGuideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvIKnow, @NonNull TextView tvTips,
      @NonNull TextView tvTitleFail) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvIKnow = tvIKnow;
    this.tvTips = tvTips;
    this.tvTitleFail = tvTitleFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpnGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpnGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root, and parent
    // only contributes layout params. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vpn_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpnGuideDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go imageView, tv_i_know, tv_tips, tv_title_fail. If tv_tips is missing, id holds
      // R.id.tv_tips at the break, tv_title_fail is never checked, and the message names tv_tips.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_fail;
      TextView tvTitleFail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even though all four children were found.
      return new FragmentVpnGuideDialogBinding((LinearLayout) rootView, imageView, tvIKnow, tvTips,
          tvTitleFail);
    }
    // Reached only through a break, so id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
