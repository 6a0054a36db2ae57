/*
 * Binds the fragment_reward layout: a LinearLayout root with three required TextViews, tv_title,
 * tv_toreward and tv_tovip. Both inflate overloads end in bind. bind returns a binding only when
 * all three are found and otherwise throws, naming the first one missing in lookup order.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToreward;

  @NonNull
  public final TextView tvTovip;

  private FragmentRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvToreward, @NonNull TextView tvTovip) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvToreward = tvToreward;
    this.tvTovip = tvTovip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, which is what bind
    // expects; attaching happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // A true attachToParent needs a non-null parent here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break reaches the throw below with the id of the
      // view that was absent.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toreward;
      TextView tvToreward = ViewBindings.findChildViewById(rootView, id);
      if (tvToreward == null) {
        break missingId;
      }

      id = R.id.tv_tovip;
      TextView tvTovip = ViewBindings.findChildViewById(rootView, id);
      if (tvTovip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a view whose
      // root is of another class.
      return new FragmentRewardBinding((LinearLayout) rootView, tvTitle, tvToreward, tvTovip);
    }
    // getResourceName maps the id to its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
