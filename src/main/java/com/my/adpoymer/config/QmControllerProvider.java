package com.my.adpoymer.config;

import android.content.Context;

import com.my.adpoymer.manager.MyCustomControl;
import com.telrono.advlib.core.QMCustomControl;

/** The privacy controller handed to the telrono SDK: the host's switches from MyCustomControl. */
public class QmControllerProvider {
    private static final QmControllerProvider instance = new QmControllerProvider();

    public static QmControllerProvider getInstance() {
        return instance;
    }

    public QMCustomControl withContext(Context context) {
        return new QMCustomControl() {
            @Override
            public boolean isCanUseLocation() {
                return MyCustomControl.getInstance().isCanUseLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return MyCustomControl.getInstance().isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseWifiState() {
                return MyCustomControl.getInstance().isCanUseWifiState();
            }

            @Override
            public String getOaid() {
                return MyCustomControl.getInstance().getOaid();
            }
        };
    }
}
