/*
 * Shows a non-cancelable dialog that picks one of two mode types: 1 for the smart row and 0 for
 * the standard row. The choice starts from the mode stored in BizPrefs, and row taps only move
 * selectIndex and the highlight. Confirm writes selectIndex back to BizPrefs, calls the confirm
 * listener and dismisses, while cancel dismisses without saving. Either way onDismiss then fires
 * the close listener, so on confirm it runs after the confirm listener.
 */
package com.zq.qf.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.zq.qf.R;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.Util;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModeSelectFragment extends DialogFragment {
    TextView tvTitle;
    TextView tvContent;
    View btnConfirm;
    View btnCancel;

    TextView tvSmart;
    TextView tvStander;
    View rlSmart;
    View rlStander;

    ImageView ivSmart;
    ImageView ivStander;

    /**
     * Pending choice, 0 or 1. It reaches prefs only when confirm is tapped.
     */
    int selectIndex;

    private Context mContext;
    private OnConfirmClickListener listener;
    private OnCloseListener closeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        getArguments();
        View view = inflater.inflate(R.layout.fragment_mode_change, container);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);
        rlSmart = view.findViewById(R.id.rl_mode_smart);
        rlStander = view.findViewById(R.id.rl_mode_stand);

        tvSmart = view.findViewById(R.id.tv_mode_smart);
        tvStander = view.findViewById(R.id.tv_mode_standard);

        ivSmart = view.findViewById(R.id.iv_mode_smart);
        ivStander = view.findViewById(R.id.iv_mode_standard);
        selectIndex = BizPrefs.getInstance(AppApplication.getInstance()).getModeType();
        updateWithType(selectIndex);
        // throttleFirst passes the first click and drops the rest for one second, so rapid row
        // taps repaint once. The buttons use a two-second window so a double tap cannot save or
        // dismiss twice.
        RxView.clicks(rlSmart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateWithType(1);
                        selectIndex = 1;
                    }
                });
        RxView.clicks(rlStander)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateWithType(0);
                        selectIndex = 0;
                    }
                });

        RxView.clicks(btnConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Saves before notifying, so a listener that reads the stored mode already
                        // sees the new value.
                        BizPrefs.getInstance(AppApplication.getInstance()).setModeType(selectIndex);
                        if (listener != null) {
                            listener.onClick(selectIndex);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(btnCancel)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });


        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-press and outside taps cannot close the dialog; the two buttons are the way out.
        getDialog().setCancelable(false);

        return view;
    }

    /**
     * Resets both rows to grey and unchecked, then highlights the row matching type; a value other
     * than 0 or 1 leaves both unchecked.
     */
    private void updateWithType(int type){
        tvStander.setTextColor(Color.parseColor("#666666"));
        tvSmart.setTextColor(Color.parseColor("#666666"));

        ivSmart.setImageResource(R.mipmap.icon_unchecked_2);
        ivStander.setImageResource(R.mipmap.icon_unchecked_2);

        if(type == 0){
            tvStander.setTextColor(Color.parseColor("#248EFE"));
            ivStander.setImageResource(R.mipmap.icon_cheked);
        }

        if(type == 1){
            tvSmart.setTextColor(Color.parseColor("#248EFE"));
            ivSmart.setImageResource(R.mipmap.icon_cheked);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//手机信息
            // Width is three quarters of the screen width in pixels (1080 px gives 810), and
            // height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onClose();
        }
        try {
            if (getContext() != null && getView() != null) {
                Util.hideSoftInput(getContext(), getView());
            }
        } catch (Exception e) {

        }
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    public void setParameter(String title, String txt) {
        setParameter(0, title, txt);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Packs btnHide, title and text into the arguments under the keys type, title and content.
     */
    public void setParameter(int btnHide, String title, String txt) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", btnHide);
        bundle.putString("title", title);
        bundle.putString("content", txt);
        setArguments(bundle);
    }

    /**
     * Scales by the display density and truncates: 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    public int dp2px(Context context, int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Receives the confirmed mode type, 0 or 1.
     */
    public interface OnConfirmClickListener {
        void onClick(int type);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
