// Stand-in for Umeng share (U-Share, closed SDK): builds a share, shows the share board (a plain
// dialog listing the platforms and custom buttons) and hands the share to the chosen platform's app
// on this device through an ordinary ACTION_SEND Intent; the outcome comes back through UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showword;
        button.mKeyword = keyword;
        button.mIcon = icon;
        button.mGrayIcon = grayicon;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mShowWord = media.getShowWord();
            entry.mKeyword = media.name().toLowerCase();
            entry.mPlatform = media;
            entries.add(entry);
        }
        entries.addAll(buttons);
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).mShowWord;
        }
        String title = config != null && config.getTitleText() != null ? config.getTitleText() : text;
        // the board may be opened from a page's script thread; it is shown on the UI thread
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, (dialog, which) -> {
                    SnsPlatform chosen = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(chosen, chosen.mPlatform);
                    } else if (chosen.mPlatform != null) {
                        setPlatform(chosen.mPlatform).share();
                    }
                })
                .setNegativeButton("取消", null)
                .show());
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        SHARE_MEDIA media = platform;
        if (callback != null) {
            callback.onStart(media);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (web != null) {
            String title = web.getTitle();
            if (!TextUtils.isEmpty(title)) {
                send.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? web.toUrl() : title + "\n" + web.toUrl());
        } else {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        Intent launch;
        if (media.getPackageName() != null) {
            send.setPackage(media.getPackageName());
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                if (callback != null) {
                    callback.onError(media, new Throwable("没有安装应用: " + media.getPackageName()));
                }
                return;
            }
            launch = send;
        } else {
            launch = Intent.createChooser(send, media.getShowWord());
        }
        activity.startActivity(launch);
        if (callback != null) {
            callback.onResult(media);
        }
    }
}
