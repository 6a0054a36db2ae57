package com.zq.qf.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zq.qf.ui.activity.WebViewActivity;

/**
 * Confirm or notice dialog: the centred dialog of BottomSheetFragment, plus optional link buttons
 * that open a page each (type 1, the network error notice), and a plain confirm button for every
 * type but the consent dialog (type 3).
 */
public class ConfirmFragment extends BottomSheetFragment {

    public interface OnConfirmClickListener {
        void onClick();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setParameter(int type, String title, String content, String[] btnTexts, String[] btnUrls) {
        setParameter(type, title, content);
        getArguments().putStringArray("btnTexts", btnTexts);
        getArguments().putStringArray("btnUrls", btnUrls);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle.getInt("type") != 3) {
            btnConfirm.setText("确 定");
        }
        String[] texts = bundle.getStringArray("btnTexts");
        String[] urls = bundle.getStringArray("btnUrls");
        if (texts != null && urls != null) {
            LinearLayout root = (LinearLayout) view;
            for (int i = 0; i < texts.length && i < urls.length; i++) {
                Button link = new Button(getContext());
                link.setText(texts[i]);
                String url = urls[i];
                String title = texts[i];
                link.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                });
                root.addView(link, root.indexOfChild(btnConfirm));
            }
        }
        return view;
    }
}
