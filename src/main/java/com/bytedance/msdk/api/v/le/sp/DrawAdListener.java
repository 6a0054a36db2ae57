/*
 * Draw ad callbacks: le_2 errors, video start, int progress and end, and page selection by int
 * position.
 */
package com.bytedance.msdk.api.v.le.sp;

import com.bytedance.msdk.api.le_2;
import com.bytedance.msdk.le.br.nl;

public interface DrawAdListener extends nl {
    void onDrawError(le_2 error);

    void onVideoStart();

    void onVideoProgress(int progress);

    void onVideoEnd();

    void onPageSelected(int position);
}
