/*
 * Shows a non-cancelable, centered guide dialog whose failure title is visible only when
 * newInstance was given isFail true. The flag travels in the fragment arguments and is read back
 * in onCreate. The tv_i_know button is the way out; it dismisses the dialog, then notifies the
 * optional listener.
 */
package com.zq.qf.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zq.qf.R;

public class VpnGuideFragment extends DialogFragment {

    private static final String TAG = "ImageDialogFragment";

    private static final String ARG_IMAGE_URL = "image_url";

    private boolean isFail;
    private OnImageClickListener mListener;

    /**
     * Put the flag in the arguments through this factory so it survives when the framework
     * recreates the fragment, which a field set on a plain constructor would not.
     */
    public static VpnGuideFragment newInstance(boolean isFail) {
        VpnGuideFragment f = new VpnGuideFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFail", isFail);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.floatign_DialogStyle);

        if (getArguments() != null) {
            isFail = getArguments().getBoolean("isFail");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar while the dialog is built, before any content is set, which
        // requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vpn_guide_dialog, container, false);

        view.findViewById(R.id.tv_i_know).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onImageClick();
            }
        });
        view.findViewById(R.id.tv_title_fail).setVisibility(isFail ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sizes the window to 85% of the screen width (1080 px gives 918); without a context,
            // getScreenWidth returns 0.
            window.setLayout((int) (getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Blocks back-press and outside taps from closing the guide.
        setCancelable(false);
    }

    private int getScreenWidth() {
        if (getContext() != null) {
            return getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return 0;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick();
    }
}
