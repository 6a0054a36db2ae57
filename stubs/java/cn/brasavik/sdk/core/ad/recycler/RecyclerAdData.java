// Stand-in for the brasavik ad SDK's feed item (cn.brasavik.sdk.core.ad.recycler.RecyclerAdData, closed SDK).
package cn.brasavik.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.brasavik.sdk.core.utils.ResultBean;

public interface RecyclerAdData {
    ResultBean getData();

    void bindAdToView(Context context, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener);
}
