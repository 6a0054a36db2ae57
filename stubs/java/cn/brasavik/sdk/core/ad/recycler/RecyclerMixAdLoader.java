// Stand-in for the brasavik ad SDK's feed loader (cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdLoader, closed SDK):
// it delivers plain placeholder feed items through the SDK's callbacks.
package cn.brasavik.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.brasavik.sdk.core.ad.PlaceholderViews;
import cn.brasavik.sdk.core.utils.ResultBean;
import cn.brasavik.sdk.core.utils.SdkHandler;

public class RecyclerMixAdLoader {
    private final String adSpaceId;
    private final int count;
    private final RecyclerMixAdListener listener;

    public RecyclerMixAdLoader(Context context, String adSpaceId, int count, RecyclerMixAdListener listener,
                               float widthDp, float heightDp, boolean autoPlay) {
        this.adSpaceId = adSpaceId;
        this.count = count;
        this.listener = listener;
    }

    public void loadAd() {
        final List<RecyclerAdData> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            list.add(new Item());
        }
        SdkHandler.getInstance().post(() -> {
            listener.onAdLoaded(list);
            listener.onAdReady(list);
        });
    }

    private class Item implements RecyclerAdData {
        @Override
        public ResultBean getData() {
            return new ResultBean("0", 0);
        }

        @Override
        public void bindAdToView(Context ctx, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener interaction) {
            if (container.getChildCount() == 0) {
                container.addView(PlaceholderViews.create(ctx));
            }
            View.OnClickListener click = v -> {
                if (interaction != null) {
                    interaction.onAdClicked();
                }
            };
            if (clickViews == null || clickViews.isEmpty()) {
                container.setOnClickListener(click);
            } else {
                for (View view : clickViews) {
                    if (view != null) {
                        view.setOnClickListener(click);
                    }
                }
            }
            listener.onAdExposure();
        }
    }
}
