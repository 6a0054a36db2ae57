/*
 * Event carrying an int mode and an optional clickPage. The one-argument factory leaves clickPage
 * at 0, so receivers cannot tell an explicit 0 from no value.
 */
package com.zq.qf.event;

public class ModeChangeEvent {
    public int mode;
    public int clickPage;

    public static ModeChangeEvent onChange(int mode){
        ModeChangeEvent modeChangeEvent = new ModeChangeEvent();
        modeChangeEvent.mode = mode;
        return  modeChangeEvent;
    }

    public static ModeChangeEvent onChange(int mode , int click){
        ModeChangeEvent modeChangeEvent = new ModeChangeEvent();
        modeChangeEvent.mode = mode;
        modeChangeEvent.clickPage = click;
        return  modeChangeEvent;
    }
}
