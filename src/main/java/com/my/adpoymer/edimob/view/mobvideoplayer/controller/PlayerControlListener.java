package com.my.adpoymer.edimob.view.mobvideoplayer.controller;

/** Title bar actions of the own-DSP video player. */
public interface PlayerControlListener {
    void onClose();

    void onVoiceClick();
}
