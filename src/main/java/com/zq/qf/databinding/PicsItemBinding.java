/*
 * Binds the pics_item layout: a FrameLayout root, exposed both through getRoot and as llPic, plus
 * a SimpleDraweeView and two FrameLayout children. bind checks the children in a fixed order and
 * stops at the first one missing, throwing with its resource name. Otherwise it builds the binding
 * with all five references.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zq.qf.R;

/**
 * A view binding class for the view "/pics_item.xml".
 */
@SuppressWarnings("all")
public final class PicsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final FrameLayout llPic;

  @NonNull
  public final FrameLayout meiyueAd;

  @NonNull
  public final FrameLayout meiyueAdRoot;

  private PicsItemBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull FrameLayout llPic, @NonNull FrameLayout meiyueAd,
      @NonNull FrameLayout meiyueAdRoot) {
    this.rootView = rootView;
    this.image = image;
    this.llPic = llPic;
    this.meiyueAd = meiyueAd;
    this.meiyueAdRoot = meiyueAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; attachToParent triggers addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llPic is the root cast to FrameLayout, not a child lookup, so llPic and getRoot() are the
      // same view. The cast comes after the image check, so a missing image is reported before a
      // wrong root type raises ClassCastException.
      FrameLayout llPic = (FrameLayout) rootView;

      // If image exists but meiyue_ad does not, id holds R.id.meiyue_ad and the error names it;
      // meiyue_ad_root is then never looked up.
      id = R.id.meiyue_ad;
      FrameLayout meiyueAd = ViewBindings.findChildViewById(rootView, id);
      if (meiyueAd == null) {
        break missingId;
      }

      id = R.id.meiyue_ad_root;
      FrameLayout meiyueAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (meiyueAdRoot == null) {
        break missingId;
      }

      return new PicsItemBinding((FrameLayout) rootView, image, llPic, meiyueAd, meiyueAdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
