package com.my.adpoymer.edimob.manager;

import android.app.Application;

import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.ImageLoader;

/** Entry of the own DSP: readies what its views need (activity tracking, image loading). */
public class MobAdEntrance {
    private static final MobAdEntrance instance = new MobAdEntrance();
    private boolean inited;

    public static MobAdEntrance getInstance() {
        return instance;
    }

    public synchronized void init(Application application) {
        if (!inited) {
            inited = true;
            ActivityUtil.initContext(application);
            ImageLoader.init(application);
        }
    }
}
