/*
 * Forwards the permission dialog's buttons to PermissionHelper.requestPermission, passing true for
 * confirm and false for cancel, so one helper method handles both choices.
 */
package com.ss.android.dypay.activity.permission;

import com.ss.android.dypay.views.dialog.DialogActionListener;

public final class DialogClickListener implements DialogActionListener {
    public final PermissionHelper owner;

    public DialogClickListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelClick() {
        PermissionHelper.requestPermission(owner, false);
    }

    @Override
    public void onConfirmClick() {
        PermissionHelper.requestPermission(owner, true);
    }
}
