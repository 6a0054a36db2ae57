/*
 * Routes the two buttons of the H5 page's retain dialog back into DyPayH5Activity: cancel goes to
 * its static onRetainCancel, while confirm only logs a retain_click event with the value confirm.
 */
package com.ss.android.dypay.activity;

import com.ss.android.dypay.views.dialog.DialogActionListener;

/**
 * Retain popup click listener for H5 payment page.
 */
public final class H5RetainListener implements DialogActionListener {

    public final DyPayH5Activity activity;

    public H5RetainListener(DyPayH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        DyPayH5Activity.onRetainCancel(activity);
    }

    @Override
    public void onConfirmClick() {
        DyPayH5Activity.logEvent(activity, "retain_click", "confirm", null, 4);
    }
}
