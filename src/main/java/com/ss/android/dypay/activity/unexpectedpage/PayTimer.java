/*
 * Minimal handle whose one operation, cancel, stops what the implementation runs.
 */
package com.ss.android.dypay.activity.unexpectedpage;

public interface PayTimer {
    void cancel();
}
