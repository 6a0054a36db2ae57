/*
 * Binds the item_scene_selection layout: a FrameLayout root holding two ImageViews, reached either
 * by inflating the layout or by wrapping an existing view. inflate creates the view tree and hands
 * its root to bind. bind looks up both children by id and builds the binding only when both are
 * present.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;

/**
 * A view binding class for the view "/item_scene_selection.xml".
 */
@SuppressWarnings("all")
public final class ItemSceneSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSceneBg;

  @NonNull
  public final ImageView ivSceneSelected;

  private ItemSceneSelectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSceneBg,
      @NonNull ImageView ivSceneSelected) {
    this.rootView = rootView;
    this.ivSceneBg = ivSceneBg;
    this.ivSceneSelected = ivSceneSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only supplies layout params. addView
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_scene_bg is missing, the check for iv_scene_selected never runs and the error names
      // iv_scene_bg.
      id = R.id.iv_scene_bg;
      ImageView ivSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneBg == null) {
        break missingId;
      }

      id = R.id.iv_scene_selected;
      ImageView ivSceneSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSelected == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      return new ItemSceneSelectionBinding((FrameLayout) rootView, ivSceneBg, ivSceneSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
