// Stand-in for the telrono ad SDK's init settings (com.telrono.advlib.core.QMConfig, closed SDK).
package com.telrono.advlib.core;

import android.content.Context;

public class QMConfig {
    private final Context context;
    private final QMCustomControl customControl;

    private QMConfig(Context context, QMCustomControl customControl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.customControl = customControl;
    }

    public static class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl customControl) {
            this.customControl = customControl;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(context, customControl);
        }
    }
}
