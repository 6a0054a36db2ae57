/*
 * Counts down a skip label on a TextView once a second on the main thread and calls the listener
 * when the count runs out. statr posts the first tick at once. Each tick decrements the count,
 * rewrites the label, and either posts the next tick or calls onBack and unregister. The posted
 * runnable holds this object only weakly. unregister drops all pending ticks and the handler, and
 * statr posts nothing after that.
 */
package com.my.adpoymer.weiget;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.my.adpoymer.config.AdConfig2;

import java.lang.ref.WeakReference;

/**
 * 管理倒计时
 */
public class TCountdownRunnable {

    public interface TCountDownListener {
        void onBack();
    }

    private Handler handler;
    private final TCountDownListener mTCountDownListener;
    private InsertCountdownRunnable mInsertCountdownRunnable;
    private final TextView textView;
    private int countdowTimeOutNumber;

    public TCountdownRunnable(TextView textView, TCountDownListener listener) {
        super();
        this.textView = textView;
        this.handler = new Handler(Looper.getMainLooper());
        this.mTCountDownListener = listener;
        // Whole seconds rounded up from AdConfig2.timeoutMs; for example, 4200 ms gives 5.
        this.countdowTimeOutNumber = (int) Math.ceil(AdConfig2.timeoutMs / 1000.0);
    }

    /**
     * 开屏广告跳过基本
     */
    private void setSplashAdvertisingTextView() {
        if (textView != null) {
            // Once the count is below zero, further ticks do nothing.
            if (countdowTimeOutNumber >= 0) {
                this.countdowTimeOutNumber--;
            } else {
                return;
            }
            if (countdowTimeOutNumber == 0) {
                textView.setText("跳过");
            } else {
                textView.setText("跳过" + countdowTimeOutNumber);
            }
            startSplashignored(countdowTimeOutNumber);
        }
    }

    /**
     * 开始计时广告关闭
     */
    private void startSplashignored(int number) {
        // Only counts 0 to 5 keep ticking. A start of 5 shows 4, 3, 2 and 1, then the bare label
        // at 0; the final tick 300 ms later takes the count to −1 and calls onBack. A start of 7
        // or more ends on the first tick.
        if (number >= 0 && number <= 5) {
            if (handler != null) {
                handler.postDelayed(mInsertCountdownRunnable, countdowTimeOutNumber == 0 ? 300 : 1000);
            }
        } else {
            if (mTCountDownListener != null) {
                mTCountDownListener.onBack();
            }
            unregister();
        }
    }

    /**
     * Creates the tick runnable and posts the first tick.
     */
    public TCountdownRunnable statr() {
        if (mInsertCountdownRunnable == null) {
            mInsertCountdownRunnable = new InsertCountdownRunnable(this);
        }
        if (handler != null) {
            handler.post(mInsertCountdownRunnable);
        }
        return this;
    }

    public void unregister() {
        try {
            if (handler != null) {
                handler.removeCallbacks(mInsertCountdownRunnable);
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }catch (Exception e){
        }
    }

    /**
     * Static, and holds the owner only weakly, so a queued tick does not keep it alive; once the
     * owner is collected, the tick returns without doing anything.
     */
    static class InsertCountdownRunnable implements Runnable {

        private final WeakReference<TCountdownRunnable> weakReference;

        public InsertCountdownRunnable(TCountdownRunnable mTCountdownRunnable) {
            this.weakReference = new WeakReference<>(mTCountdownRunnable);
        }

        @Override
        public void run() {
            TCountdownRunnable mTCountdownRunnable = weakReference.get();
            if (mTCountdownRunnable == null) {
                return;
            }
            mTCountdownRunnable.setSplashAdvertisingTextView();
        }
    }
}
