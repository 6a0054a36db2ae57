/*
 * Video playback callbacks: start, pause, resume, finish, mute, le_2 errors, and progress given as
 * long current and total values.
 */
package com.bytedance.msdk.api.v.le.uq;

import com.bytedance.msdk.api.le_2;

public interface AdVideoListener extends com.bytedance.msdk.le.br.nl {
    void onVideoStart();

    void onVideoPause();

    void onVideoError(le_2 error);

    void onVideoResume();

    void onVideoFinish();

    void onVideoProgress(long current, long total);

    void onVideoMute();
}
