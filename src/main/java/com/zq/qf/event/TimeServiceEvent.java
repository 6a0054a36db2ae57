/*
 * Event carrying one int state in field sate; the no-arg constructor sets it to 0.
 */
package com.zq.qf.event;

public class TimeServiceEvent {

    public TimeServiceEvent() {
        this.sate = 0;
    }

    public TimeServiceEvent(int state) {
        this.sate = state;
    }

    public int sate;


}
