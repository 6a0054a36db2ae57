/*
 * Shows a centered dialog with an optional title, a content text whose two bracketed agreement
 * names become tappable links to web pages, and a single confirm button. Callers must call
 * setParameter before showing, since onCreateView reads the title and content from the arguments
 * and fails if there are none. Confirm taps are throttled; each handled tap calls the confirm
 * listener and then dismisses, unless whenClickDismiss was turned off. onStart then centers the
 * window, attaches any dismiss listener and sizes the dialog to 80% of the screen width.
 */
package com.zq.qf.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.zq.qf.R;
import com.zq.qf.ui.activity.WebViewActivity;
import com.zq.qf.util.Defaultcontent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BottomSheetFragment extends DialogFragment {
    TextView tvTitle;
    TextView tvContent;
    Button btnCancel;
    Button btnConfirm;

    private ConfirmFragment.OnConfirmClickListener listener;
    private ConfirmFragment.OnCloseListener closeListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Controls whether a confirm tap also dismisses the dialog; defaults to true.
     */
    boolean whenClickDismiss = true;

    public BottomSheetFragment() {
    }

    public boolean isWhenClickDismiss() {
        return whenClickDismiss;
    }

    public void setWhenClickDismiss(boolean whenClickDismiss) {
        this.whenClickDismiss = whenClickDismiss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a frameless style with the bottom dialog theme; setStyle has to be called before
        // the dialog is created, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.fragment_confirm_protocol_sheet, container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        btnConfirm = (Button) view.findViewById(R.id.ct_account_dialog_confirm);
        // A missing or empty title hides the title view and centers the content text.
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setGravity(Gravity.CENTER);
            btnConfirm.setText("确 认");
        }
        tvTitle.setText(bundle.getString("title"));
        tvContent.setText(bundle.getString("content"));
        // Must run after the content text is set, because it reads that text back to place the
        // link spans.
        setStyle();
        btnConfirm.setText("同意并继续");

        RxView.clicks(btnConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (listener != null) {
                            listener.onClick();
                        }
                        if (isWhenClickDismiss()) {
                            dismiss();
                        }
                    }
                });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        android.view.WindowManager.LayoutParams params =
                getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        getDialog().getWindow().setAttributes(params);
        // The dismiss listener is applied here because the dialog exists by onStart;
        // setOnDismissListener itself only stores it.
        if (onDismissListener != null) {
            getDialog().setOnDismissListener(onDismissListener);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // For example, a screen 1080 pixels wide gives an 864-pixel dialog; the height wraps
            // the content.
            int width = (int) (dm.widthPixels * 0.8); // 设置宽度为屏幕的80%
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setOnConfirmClickListener(ConfirmFragment.OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setParameter(String title, String content) {
        // Uses type 0 by default.
        setParameter(0, title, content);
    }

    public void setParameter(int type, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("content", content);
        // Stored as fragment arguments, so the values are also restored when the fragment is
        // recreated.
        setArguments(bundle);
    }

    private void setStyle() {
        try {
            String textMsg =  tvContent.getText().toString();
            SpannableString spannableString = new SpannableString(textMsg);
            // indexOf returns -1 if a marker is missing; setSpan then throws, the catch below
            // prints it, and the content stays plain text.
            int serviceStart = textMsg.indexOf("《服务协议》");
            int secretStart = textMsg.indexOf("《隐私政策》");
            // The color span is inclusive at both ends while the click span is exclusive; both
            // cover exactly the marker text, brackets included.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1291FF")), serviceStart, serviceStart + "《服务协议》".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Because super is not called, ClickableSpan's default link color and
                    // underline are not applied, so the blue from the color span shows with no
                    // underline.
                    ds.setUnderlineText(false); //去掉下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                    //服务协议
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // Passes both a primary and a fallback address for the agreement page, under
                    // url and defaultUrl.
                    intent.putExtra("url", Defaultcontent.agreementUrl);
                    intent.putExtra("defaultUrl", Defaultcontent.agreementUrl_default);
                    intent.putExtra("title", "服务协议");
                    startActivity(intent);
                }
            }, serviceStart, serviceStart + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1291FF")), secretStart, secretStart + "《隐私政策》".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(@NonNull View widget) {
                    // 隐私策略
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", Defaultcontent.privacyUrl);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("defaultUrl", Defaultcontent.privacyUrl_default);
                    startActivity(intent);
                }
            }, secretStart, secretStart + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int dp2px(Context context, int dp) {
        // Converts dp to pixels with the screen density and truncates the result; for example 10
        // dp at density 2.0 gives 20.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
