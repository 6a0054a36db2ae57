/*
 * Adds spacing around RecyclerView items laid out in a fixed number of columns. Each item's
 * offsets are computed from its column (position modulo spanCount), so that every gap between
 * adjacent columns adds up to horizontalSpacing.
 */
package com.zq.qf.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing,
                                     int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // 设置左边距
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;

            // 设置右边距
            outRect.right = (column + 1) * horizontalSpacing / spanCount;

            // 仅第一行设置上边距
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }

            // 设置下边距
            outRect.bottom = verticalSpacing;
        } else {
            // 不包含边缘边距的逻辑
            outRect.left = column * horizontalSpacing / spanCount;
            // The same split without outer edges: spanCount 3 and spacing 30 give 0/20, 10/10 and
            // 20/0, so each inner gap is still 30.
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

            // Rows after the first get a top gap instead of a bottom one, leaving no space above
            // the first row or below the last.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
