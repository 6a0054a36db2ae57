/*
 * Binds the item_coupon layout, a LinearLayout root containing a nested LinearLayout and four
 * TextViews, into final public fields. Both inflate overloads end in bind, which finds each of the
 * five children by id in declaration order. bind either builds the binding or throws, naming the
 * first id it could not find. The three-argument inflate is the one that gives the inflated root a
 * container's layout params, because only it can pass a parent.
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

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout looked up by its own id, separate from the root, which is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout llItemUser;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvItemExp;

  @NonNull
  public final TextView tvItemPkgname;

  @NonNull
  public final TextView tvItemPrice;

  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemUser,
      @NonNull TextView tvHolder, @NonNull TextView tvItemExp, @NonNull TextView tvItemPkgname,
      @NonNull TextView tvItemPrice) {
    this.rootView = rootView;
    this.llItemUser = llItemUser;
    this.tvHolder = tvHolder;
    this.tvItemExp = tvItemExp;
    this.tvItemPkgname = tvItemPkgname;
    this.tvItemPrice = tvItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, with attachToParent fixed at false. The view is
    // added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_item_user;
      // A view with this id that is not a LinearLayout fails at this assignment with
      // ClassCastException, not with the missing-view error.
      LinearLayout llItemUser = ViewBindings.findChildViewById(rootView, id);
      if (llItemUser == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.tv_item_exp;
      TextView tvItemExp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExp == null) {
        break missingId;
      }

      id = R.id.tv_item_pkgname;
      TextView tvItemPkgname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPkgname == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned views. The cast still requires the root
      // itself to be a LinearLayout.
      return new ItemCouponBinding((LinearLayout) rootView, llItemUser, tvHolder, tvItemExp,
          tvItemPkgname, tvItemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
