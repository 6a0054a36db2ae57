// Stand-in helper for the Tencent GDT (com.qq.e) SDK stand-ins (no such class in that SDK): the bid price a test can set and this network's placeholder colour; the shared placeholder code is standin.AdPlaceholders.
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdPlaceholders;

public final class StandIn {
    private static volatile int ecpm = 100;

    private StandIn() {
    }

    /** Sets the bid price (eCPM) every Tencent GDT (com.qq.e) stand-in ad reports from now on. */
    public static void setEcpm(int price) {
        ecpm = price;
    }

    public static int ecpm() {
        return ecpm;
    }

    /** This network's placeholder: see AdPlaceholders.view. */
    public static FrameLayout view(Context context, Runnable onClick, Runnable onClose) {
        return AdPlaceholders.view(context, Color.rgb(25, 118, 210), onClick, onClose);
    }
}
