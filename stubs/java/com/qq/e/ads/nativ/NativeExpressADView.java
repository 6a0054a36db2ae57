// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeExpressADView: a plain placeholder express ad; render fills it, showing on screen is the exposure, tap and "X" report click and close; bid notices are kept in StandIn.NOTICES.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.IBidding;
import standin.AdPlaceholders;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData boundData = new BoundData();
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        int w = size == null || size.getWidth() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : size.getWidth();
        int h = size == null || size.getHeight() <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : size.getHeight();
        setLayoutParams(new ViewGroup.LayoutParams(w, h));
        setMinimumHeight(300);
    }

    @Override
    public void sendWinNotification(int price) {
        StandIn.NOTICES.add("win " + price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.NOTICES.add("loss " + price + " " + reason + " " + adnId);
    }

    public void render() {
        removeAllViews();
        addView(StandIn.view(getContext(), () -> listener.onADClicked(this), () -> listener.onADClosed(this)),
                new LayoutParams(LayoutParams.MATCH_PARENT, 300));
        AdPlaceholders.post(() -> listener.onRenderSuccess(this));
        expose();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (!exposed && getChildCount() > 0 && isAttachedToWindow()) {
            exposed = true;
            AdPlaceholders.post(() -> listener.onADExposure(this));
        }
    }

    public BoundData getBoundData() {
        return boundData;
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void destroy() {
        removeAllViews();
    }

    /** The ad data behind the view. */
    public static class BoundData {
        public String getTitle() {
            return "Placeholder ad";
        }

        public String getDesc() {
            return "Placeholder ad description";
        }
    }
}
