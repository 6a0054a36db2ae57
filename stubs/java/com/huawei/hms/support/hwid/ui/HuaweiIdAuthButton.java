// Stand-in for Huawei HMS account (closed SDK): the "sign in with HUAWEI ID" button used in layouts.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class HuaweiIdAuthButton extends Button {
    public HuaweiIdAuthButton(Context context) {
        this(context, null);
    }

    public HuaweiIdAuthButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public HuaweiIdAuthButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText("华为帐号登录");
        }
    }
}
