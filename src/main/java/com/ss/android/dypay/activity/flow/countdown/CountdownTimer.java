/*
 * Android CountDownTimer that reports each tick to a StageListener as a stage event named
 * eventName, and notifies COUNTDOWN_CANCEL once the time runs out.
 */
package com.ss.android.dypay.activity.flow.countdown;

import android.os.CountDownTimer;

public final class CountdownTimer extends CountDownTimer {
    public final StageListener owner;
    public final String eventName;

    public CountdownTimer(StageListener owner, String eventName, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public void onFinish() {
        owner.notifyResult("COUNTDOWN_CANCEL", null);
    }

    @Override
    public void onTick(long leftTime) {
        // The post-increment sends the listener's current tickCount and then advances it, so ticks
        // are numbered from the listener's starting count.
        StageListener.onStageEvent(owner, eventName, owner.tickCount++, null, 4);
    }
}
