/*
 * Builds the top bar of a rewarded video player: an exit button, a sound button and a countdown
 * text, plus an optional block of app details with a pop-up panel that shows either a web page or
 * plain text. The owner attaches a PlayerControlListener through setTitleBarImpl, and onClick
 * forwards exit and sound taps to it. Playback progress is pushed in through updateCountdown,
 * which rewrites the countdown and hides both buttons once the count reaches zero. setBidObject
 * fills the app details and wires the panel buttons, which share one WebView and one text view and
 * switch which of the two is visible.
 */
package com.my.adpoymer.edimob.view.mobvideoplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.model.edimob.AppObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.view.mobvideoplayer.controller.PlayerControlListener;

import java.util.concurrent.ScheduledExecutorService;

public class PlayerTitleBar extends LinearLayout implements View.OnClickListener {
    private ImageView exitButton;
    private TextView appNameText;
    private TextView appVersionText;
    private TextView developerText;
    private TextView permissionButton;
    private TextView privacyButton;
    private TextView featureButton;
    private TextView dialogTitleText;
    private ImageView voiceButton;
    private PlayerControlListener listener;
    private TextView timeText;
    /**
     * Whole seconds left before the reward, recomputed on each updateCountdown call with a
     * positive position, and 0 until the first such call.
     */
    private int remainingSeconds = 0;
    /**
     * Video length in whole seconds, taken from the last updateCountdown call with a positive
     * position.
     */
    private int totalSeconds = 0;
    private ScheduledExecutorService scheduler = null;
    private LinearLayout appInfoLayout;
    private LinearLayout dialogLayout;
    private WebView webView;
    private Button closeButton;
    private TextView permissionDescText;
    private BidObject bidObject;

    public PlayerTitleBar(Context context) {
        super(context);
        init(context);
    }

    public PlayerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor runs this before the view is used, because all later methods read the
     * child views looked up here.
     */
    private void init(Context context) {
        inflate(context, R.layout.mob_zz_video_player_title_bar, this);
        exitButton = findViewById(R.id.iv_exit);
        voiceButton = findViewById(R.id.iv_voice);
        timeText = findViewById(R.id.tv_time);
        exitButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        // The sound button starts with the icon for isMute true before any listener is attached.
        setVoiceIcon(true);
        appNameText = findViewById(R.id.my_app_name);
        appVersionText = findViewById(R.id.my_app_version);
        developerText = findViewById(R.id.my_app_version_develop);
        permissionButton = findViewById(R.id.my_app_version_quanxian);
        privacyButton = findViewById(R.id.my_app_version_yinsixieyi);
        featureButton = findViewById(R.id.my_app_version_gongnengjieshao);
        dialogTitleText = findViewById(R.id.my_txt_tanchuang_title);
        dialogLayout = findViewById(R.id.my_linear_tanchuang);
        closeButton = findViewById(R.id.my_btn_close);
        webView = findViewById(R.id.my_tanchuang_web);
        permissionDescText = findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = findViewById(R.id.my_linder_appinfo);
        // JavaScript is enabled for the pages the panel loads, and returning false below keeps
        // followed links inside this WebView rather than handing them to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    /**
     * Until a listener is set, taps on the exit and sound buttons do nothing.
     */
    public void setTitleBarImpl(PlayerControlListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the playback position and the video length in milliseconds. A position of 0 or less is
     * ignored, so the text stays unchanged before playback starts. For example, current 5000 and
     * total 15000 give 15 - 5 - 1 = 9 seconds left, and current 14000 gives 0.
     */
    public void updateCountdown(int current, final int total) {
        if (current > 0) {
            try {
                // Elapsed whole seconds are taken directly from current, so values past one minute
                // keep counting instead of wrapping to seconds-of-minute.
                remainingSeconds = current / 1000;
                totalSeconds = total / 1000;
                // The extra minus one makes the count reach 0 during the final second of the video
                // instead of at its very end.
                remainingSeconds = totalSeconds - remainingSeconds - 1;
                voiceButton.setVisibility(View.VISIBLE);
                // The text reads "reward will be issued in N seconds", with N taken from the line
                // above.
                timeText.setText("奖励将于" + remainingSeconds + "秒后发放");

                // The buttons are hidden one second after zero is reached. The new Handler binds
                // to the calling thread's Looper, so this method needs a thread that has one, such
                // as the main thread; otherwise the constructor throws and the catch below only
                // logs the error.
                if (remainingSeconds == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            voiceButton.setVisibility(View.GONE);
                            exitButton.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setTitle(CharSequence title) {

    }

    /**
     * This only swaps the icon. onClick never calls it, so the icon changes only when the owner
     * calls this method.
     */
    public void setVoiceIcon(boolean isMute) {
        if (isMute) {
            voiceButton.setImageDrawable(getResources().getDrawable(R.drawable.mob_voice_slise));
        } else {
            voiceButton.setImageDrawable(getResources().getDrawable(R.drawable.mob_voice));
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the tapped view is told apart by its id.
        int id = v.getId();
        if (id == R.id.iv_exit) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.iv_voice) {
            if (listener != null) {
                listener.onVoiceClick();
            }
        }
    }

    /**
     * The bid is always stored, but only an interact value of 1 shows the app block, fills its
     * name, version and developer, and attaches the panel handlers. For null or any other value,
     * the block keeps its layout visibility and the buttons keep any handlers attached by an
     * earlier call. Each handler captures the AppObject read here, so a later call replaces them.
     */
    public void setBidObject(BidObject bidObject) {
        this.bidObject = bidObject;
        if(bidObject!=null){
            if (bidObject.getInteract() == 1) {
                final AppObject appObject = this.bidObject.getAdmObject().getAppObject();
                appInfoLayout.setVisibility(View.VISIBLE);
                appNameText.setText(appObject.getAppname());
                appVersionText.setText(appObject.getAppv());
                developerText.setText(appObject.getDeveloper());
                privacyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTitleText.setText("隐私协议");
                        dialogLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        permissionDescText.setVisibility(View.GONE);
                        webView.loadUrl(appObject.getPrivacy());
                    }
                });

                permissionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTitleText.setText("权限列表");
                        dialogLayout.setVisibility(View.VISIBLE);
                        // A null or empty permission URL falls back to the plain permission text,
                        // with the WebView hidden. Otherwise the URL is loaded and the text view
                        // is hidden.
                        if (appObject.getPermissionUrl() == null || appObject.getPermissionUrl().equals("")) {
                            webView.setVisibility(View.GONE);
                            permissionDescText.setVisibility(View.VISIBLE);
                            permissionDescText.setText(appObject.getPermission());
                        } else {
                            webView.setVisibility(View.VISIBLE);
                            permissionDescText.setVisibility(View.GONE);
                            webView.loadUrl(appObject.getPermissionUrl());
                        }
                    }
                });

                featureButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        permissionDescText.setVisibility(View.GONE);
                        dialogTitleText.setText("功能介绍");
                        webView.loadUrl(appObject.getAppdesc());
                    }
                });

                // Closing only hides the panel. The WebView keeps its page until the next button
                // tap loads another.
                closeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
