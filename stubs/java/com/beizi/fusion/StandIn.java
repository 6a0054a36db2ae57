// Stand-in helper for the BeiZi (com.beizi) SDK stand-ins (no such class in that SDK): the bid price a test can set, the bid notices its ads received and this network's placeholder colour; the shared placeholder code is standin.AdPlaceholders.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdPlaceholders;

public final class StandIn {
    private static volatile int ecpm = 70;
    /** The bid notices (win / loss) the host gave this network's ads, in order. */
    public static final List<String> NOTICES = Collections.synchronizedList(new ArrayList<String>());

    private StandIn() {
    }

    /** Sets the bid price (eCPM) every BeiZi (com.beizi) stand-in ad reports from now on. */
    public static void setEcpm(int price) {
        ecpm = price;
    }

    public static int ecpm() {
        return ecpm;
    }

    /** This network's placeholder: see AdPlaceholders.view. */
    public static FrameLayout view(Context context, Runnable onClick, Runnable onClose) {
        return AdPlaceholders.view(context, Color.rgb(56, 142, 60), onClick, onClose);
    }
}
