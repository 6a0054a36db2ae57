/*
 * Gives typed access to the item_device_info layout, a LinearLayout root with five TextView
 * children. inflate creates the view tree and delegates to bind. bind resolves tv_item_device,
 * tv_item_osversion, tv_item_platform, tv_login_date and tv_off_line in that order. It returns a
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException carrying the
 * resource name of the first id that was not found.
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

public final class ItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemDevice;

  @NonNull
  public final TextView tvItemOsversion;

  @NonNull
  public final TextView tvItemPlatform;

  @NonNull
  public final TextView tvLoginDate;

  @NonNull
  public final TextView tvOffLine;

  private ItemDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemDevice,
      @NonNull TextView tvItemOsversion, @NonNull TextView tvItemPlatform,
      @NonNull TextView tvLoginDate, @NonNull TextView tvOffLine) {
    this.rootView = rootView;
    this.tvItemDevice = tvItemDevice;
    this.tvItemOsversion = tvItemOsversion;
    this.tvItemPlatform = tvItemPlatform;
    this.tvLoginDate = tvLoginDate;
    this.tvOffLine = tvOffLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root itself. The
    // manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_item_device;
      // The returned type is inferred as TextView; a view with this id of another type throws
      // ClassCastException here.
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_osversion;
      TextView tvItemOsversion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOsversion == null) {
        break missingId;
      }

      id = R.id.tv_item_platform;
      TextView tvItemPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlatform == null) {
        break missingId;
      }

      id = R.id.tv_login_date;
      TextView tvLoginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDate == null) {
        break missingId;
      }

      // The last lookup. If only tv_off_line is missing, the first four succeed, id still holds
      // R.id.tv_off_line at the break, and the message reports tv_off_line.
      id = R.id.tv_off_line;
      TextView tvOffLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOffLine == null) {
        break missingId;
      }

      return new ItemDeviceInfoBinding((LinearLayout) rootView, tvItemDevice, tvItemOsversion,
          tvItemPlatform, tvLoginDate, tvOffLine);
    }
    // id is the id whose lookup failed, and getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
