package com.my.adpoymer.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.my.adpoymer.util.ActivityUtil;

/**
 * PopupWindow whose drop-down fills the space from the anchor's bottom edge to the screen bottom.
 */
public class FullHeightPopup extends PopupWindow {

    Context context;

    public FullHeightPopup(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] screenSize = ActivityUtil.getScreenSize(context);
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int h = anchor.getResources().getDisplayMetrics().heightPixels;
        // Example: screen height 2400 with anchor bottom at 300 gives height 2100. The anchor
        // should be laid out first so its visible rect is real.
        setHeight(screenSize[1] - rect.bottom);
        super.showAsDropDown(anchor);
    }
}
