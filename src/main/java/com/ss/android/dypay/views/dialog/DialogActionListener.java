package com.ss.android.dypay.views.dialog;

/**
 * Clicks on the two buttons of a pay dialog.
 */
public interface DialogActionListener {
    void onCancelClick();

    void onConfirmClick();
}
