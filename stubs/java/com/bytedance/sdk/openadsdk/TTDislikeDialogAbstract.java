// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract (an app-made dislike dialog).
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
