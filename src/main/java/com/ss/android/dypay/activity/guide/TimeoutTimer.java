/*
 * CountDownTimer that ignores its ticks and calls onTimeout on its TimeoutController once, when
 * checkTime milliseconds have passed.
 */
package com.ss.android.dypay.activity.guide;

import android.os.CountDownTimer;

public final class TimeoutTimer extends CountDownTimer {
    public final TimeoutController owner;

    public TimeoutTimer(TimeoutController owner, long checkTime, long interval) {
        super(checkTime, interval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.onTimeout();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
