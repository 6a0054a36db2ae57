package com.my.adpoymer.view;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.view.fall.FallingView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Base of the ad part's own template views (splash, interstitial). A template inflates its
 * layout, binds a network's ad data (mCreative) to it and adds it to the host's container.
 * This base holds what all templates share: the entry config (mBean), the space's operation
 * settings (skip, click area, click frequency, close delay, shake text), the touch points of
 * the last click, and the app facts of a download ad.
 */
public class AdViewBase {
    public Context context;
    protected ConfigResponseModel.Config mBean;
    protected Object mCreative;
    protected String suffix = "";

    /** Whether the skip label may close the ad. */
    protected boolean canSk = false;
    /** Whether the whole creative takes clicks (else only the "custom" button). */
    protected boolean cansc = false;
    /** The space's click frequency setting, passed on in display reports. */
    protected int openfre = 0;
    /** Delay before a close is passed on, ms. */
    protected int dresp = 0;
    /** Shake-hint text; when set, the template shows no shake icon. */
    protected String twi = "";
    protected boolean hasclickad = false;

    protected float mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY;

    private View sixRoot;

    /** Reads the space's operation settings into the shared switches. */
    protected void Stayvige(Context context, String spaceId, boolean canop) {
        OpEntry opEntry = DensityUtil.getOpEntry(context, spaceId);
        cansc = canop;
        if (opEntry != null) {
            canSk = opEntry.isSk();
            openfre = opEntry.getFre();
            dresp = opEntry.getDis();
            twi = opEntry.getTwi() == null ? "" : opEntry.getTwi();
        } else {
            canSk = true;
        }
    }

    /** Records the touch points of clicks on root and keeps it for the app facts. */
    protected void initSixView(View root) {
        sixRoot = root;
        root.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = event.getX();
                mDownY = event.getY();
                mRawDX = event.getRawX();
                mRawDY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mUpX = event.getX();
                mUpY = event.getY();
                mRawUX = event.getRawX();
                mRawUY = event.getRawY();
            }
            return false;
        });
        View info = root.findViewById(R.id.my_linder_appinfo);
        if (info != null) {
            info.setVisibility(View.GONE);
        }
    }

    /** Shows the app facts (name, version, developer) of the creative when it is a download ad. */
    protected void initsixElemt() {
        if (sixRoot != null) {
            intitInsertSixElemt(sixRoot, mCreative);
        }
    }

    protected void intitInsertSixElemt(View root, Object creative) {
        View info = root.findViewById(R.id.my_linder_appinfo);
        if (info == null || !(creative instanceof NativeUnifiedADData) || !((NativeUnifiedADData) creative).isAppAd()) {
            return;
        }
        NativeUnifiedADAppMiitInfo app = ((NativeUnifiedADData) creative).getAppMiitInfo();
        if (app == null) {
            return;
        }
        setText(root, R.id.my_app_name, app.getAppName());
        setText(root, R.id.my_app_version, app.getVersionName());
        setText(root, R.id.my_app_version_develop, app.getAuthorName());
        info.setVisibility(View.VISIBLE);
    }

    private static void setText(View root, int id, String text) {
        View v = root.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    /** Starts the falling animation when the space's settings ask for it (at 1). */
    protected void ShowFallView(Context context, FallingView fallingView) {
        if (fallingView == null || mBean == null) {
            return;
        }
        OpEntry opEntry = DensityUtil.getOpEntry(context, mBean.getSpaceId());
        if (opEntry != null && opEntry.getAt() == 1) {
            fallingView.setVisibility(View.VISIBLE);
            fallingView.startFalling();
        }
    }

    /** True while the screen is mirrored or recorded onto another display. */
    protected boolean isScreenRecordingActive(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return dm != null && dm.getDisplays().length > 1;
    }

    /** Shows a splash template in parent; a template overrides this or {@link #showAd}. */
    public void loadBitmap(ViewGroup parent) {
        showAd(parent);
    }

    public void showAd(ViewGroup parent) {
    }

    /** Shows an interstitial template. */
    public void show() {
    }

    public void showPopup() {
        show();
    }

    public void onDismiss() {
    }

    public void startCountDownTimer() {
    }

    public void animatorSetTwo(View view) {
    }

    public void LoadImage(String url, ImageView imageView) {
    }

    public void onAdLoaded(NativeExpressADView view) {
    }

    public void onAdExposed(NativeExpressADView view) {
    }

    public void onAdClicked(NativeExpressADView view) {
    }

    public void onLoadFailed(NativeExpressADView view) {
    }

    /** The express view's events as its network names them, handed to the hooks above. */
    public void onRenderSuccess(NativeExpressADView view) {
        onAdLoaded(view);
    }

    public void onRenderFail(NativeExpressADView view) {
        onLoadFailed(view);
    }

    public void onExposure(NativeExpressADView view) {
        onAdExposed(view);
    }

    public void onClicked(NativeExpressADView view) {
        onAdClicked(view);
    }
}
