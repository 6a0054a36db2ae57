/*
 * PayTimer implementation whose cancel call has no effect at all.
 */
package com.ss.android.dypay.activity.unexpectedpage;

public final class NoOpCancelable implements PayTimer {
    @Override
    public void cancel() { }
}
