/*
 * Holds typed references to the root RelativeLayout and seven child views of the item_goods
 * layout, so callers can reach them without repeated lookups. Instances come only from bind,
 * either called directly on an existing view or through inflate, which builds the layout and then
 * calls bind. bind looks up each child by resource id in a fixed order and fails on the first one
 * that is absent. Because the constructor is private and reached only after every lookup succeeds,
 * a constructed binding has every field set.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

/**
 * A view binding class for the view "/item_goods.xml".
 */
@SuppressWarnings("all")
public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTlSaleoff;

  @NonNull
  public final RelativeLayout llItemUser;

  @NonNull
  public final TextView tvItemFullDesc;

  @NonNull
  public final TextView tvItemPriceDesc;

  @NonNull
  public final TextView tvItemProdName;

  @NonNull
  public final TextView tvItemSaleoff;

  @NonNull
  public final TextView tvItemShortDesc;

  private ItemGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTlSaleoff,
      @NonNull RelativeLayout llItemUser, @NonNull TextView tvItemFullDesc,
      @NonNull TextView tvItemPriceDesc, @NonNull TextView tvItemProdName,
      @NonNull TextView tvItemSaleoff, @NonNull TextView tvItemShortDesc) {
    this.rootView = rootView;
    this.ivTlSaleoff = ivTlSaleoff;
    this.llItemUser = llItemUser;
    this.tvItemFullDesc = tvItemFullDesc;
    this.tvItemPriceDesc = tvItemPriceDesc;
    this.tvItemProdName = tvItemProdName;
    this.tvItemSaleoff = tvItemSaleoff;
    this.tvItemShortDesc = tvItemShortDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params taken from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attachment
    // is left false here and done by addView below, so the returned view is the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the resource
    // id of the lookup that failed and can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if the first six views
      // exist but tv_item_short_desc does not, id is left at R.id.tv_item_short_desc and the
      // message names that resource.
      id = R.id.iv_tl_saleoff;
      ImageView ivTlSaleoff = ViewBindings.findChildViewById(rootView, id);
      if (ivTlSaleoff == null) {
        break missingId;
      }

      id = R.id.ll_item_user;
      RelativeLayout llItemUser = ViewBindings.findChildViewById(rootView, id);
      if (llItemUser == null) {
        break missingId;
      }

      id = R.id.tv_item_full_desc;
      TextView tvItemFullDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFullDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_price_desc;
      TextView tvItemPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_prod_name;
      TextView tvItemProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProdName == null) {
        break missingId;
      }

      id = R.id.tv_item_saleoff;
      TextView tvItemSaleoff = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSaleoff == null) {
        break missingId;
      }

      id = R.id.tv_item_short_desc;
      TextView tvItemShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShortDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root view that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ItemGoodsBinding((RelativeLayout) rootView, ivTlSaleoff, llItemUser,
          tvItemFullDesc, tvItemPriceDesc, tvItemProdName, tvItemSaleoff, tvItemShortDesc);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
