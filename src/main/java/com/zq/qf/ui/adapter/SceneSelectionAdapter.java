/*
 * Shows a fixed list of eight scenes in a RecyclerView. Each row draws its background image, and
 * also an overlay image when its scene id is in the selection list. A tap does not change the
 * selection here: it reports the scene id and the opposite of its bound state to the listener. The
 * selection changes only through toggleScene or setSelectedScenes, and both of them redraw every
 * row. Selection is kept as a list of scene ids, not adapter positions.
 */
package com.zq.qf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zq.qf.R;

import java.util.ArrayList;
import java.util.List;

public class SceneSelectionAdapter extends RecyclerView.Adapter<SceneSelectionAdapter.ViewHolder> {

    public static class SceneItem {
        public int id;
        public String name;
        public int normalRes;
        public int selectedRes;

        public SceneItem(int id, String name, int normalRes, int selectedRes) {
            this.id = id;
            this.name = name;
            this.normalRes = normalRes;
            this.selectedRes = selectedRes;
        }
        /**
         * Maps ids 0 to 7 to the same labels used in initSceneItems; any other id returns the
         * fallback label.
         */
        public static String getSceneName(int sceneId) {
            switch (sceneId) {
                case 0:
                    return "外服游戏";
                case 1:
                    return "国际教育";
                case 2:
                    return "海淘海购";
                case 3:
                    return "国际办公";
                case 4:
                    return "国际资讯";
                case 5:
                    return "影音娱乐";
                case 6:
                    return "国际出行";
                case 7:
                    return "国际金融";
                default:
                    return "未知场景";
            }
        }
    }

    /**
     * Runs from the constructor; sceneItems is already non-null by then because field initializers
     * run before the constructor body. Item positions equal scene ids, and every item shares the
     * same selected overlay resource.
     */
    private void initSceneItems() {
        sceneItems.add(new SceneItem(0, "外服游戏", R.mipmap.scene_0, R.mipmap.scene_sel)); // 外服游戏
        sceneItems.add(new SceneItem(1, "国际教育", R.mipmap.scene_1, R.mipmap.scene_sel)); // 国际教育
        sceneItems.add(new SceneItem(2, "海淘海购", R.mipmap.scene_2, R.mipmap.scene_sel)); // 海淘海购
        sceneItems.add(new SceneItem(3, "国际办公", R.mipmap.scene_3, R.mipmap.scene_sel)); // 国际办公
        sceneItems.add(new SceneItem(4, "国际资讯", R.mipmap.scene_4, R.mipmap.scene_sel)); // 国际资讯
        sceneItems.add(new SceneItem(5, "影音娱乐", R.mipmap.scene_5, R.mipmap.scene_sel)); // 影音娱乐
        sceneItems.add(new SceneItem(6, "国际出行", R.mipmap.scene_6, R.mipmap.scene_sel)); // 国际出行
        sceneItems.add(new SceneItem(7, "国际金融", R.mipmap.scene_7, R.mipmap.scene_sel)); // 国际金融
    }

    private List<SceneItem> sceneItems = new ArrayList<>();
    /**
     * Scene ids currently selected; contains and remove scan it linearly.
     */
    private List<Integer> selectedScenes = new ArrayList<>();
    private OnSceneClickListener listener;

    public SceneSelectionAdapter() {
        // 初始化场景数据
        initSceneItems();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scene_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneItem item = sceneItems.get(position);
        // Read at bind time and captured by the click lambda below; every selection change calls
        // notifyDataSetChanged, so rows are rebound and the captured value is refreshed.
        boolean isSelected = selectedScenes.contains(item.id);

        // 设置背景图
        holder.ivSceneBg.setImageResource(item.normalRes);

        // 设置选中状态
        if (isSelected) {
            holder.ivSceneSelected.setImageResource(item.selectedRes);
            holder.ivSceneSelected.setVisibility(View.VISIBLE);
        } else {
            // Both branches must set visibility because holders are recycled, and a holder last
            // bound to a selected scene would otherwise keep showing its overlay.
            holder.ivSceneSelected.setVisibility(View.GONE);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Tapping an unselected scene 3, for example, calls onSceneClick(3, true), and
                // tapping it again while selected calls onSceneClick(3, false).
                boolean newState = !isSelected;
                listener.onSceneClick(item.id, newState);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sceneItems.size();
    }

    public void setSelectedScenes(List<Integer> sceneIds) {
        // Copies the given ids so later changes to the caller's list do not affect this adapter; a
        // null list throws.
        this.selectedScenes = new ArrayList<>(sceneIds);
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedScenes() {
        // Returns a copy, so callers can change the adapter's selection only through the setters.
        return new ArrayList<>(selectedScenes);
    }

    public void toggleScene(int sceneId) {
        if (selectedScenes.contains(sceneId)) {
            // Integer.valueOf makes this call remove(Object) rather than remove(int index); if the
            // id appears twice, only the first entry is removed.
            selectedScenes.remove(Integer.valueOf(sceneId));
        } else {
            selectedScenes.add(sceneId);
        }
        notifyDataSetChanged();
    }

    public void setOnSceneClickListener(OnSceneClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSceneBg;
        ImageView ivSceneSelected;

        ViewHolder(View itemView) {
            super(itemView);
            ivSceneBg = itemView.findViewById(R.id.iv_scene_bg);
            ivSceneSelected = itemView.findViewById(R.id.iv_scene_selected);
        }
    }

    public interface OnSceneClickListener {
        void onSceneClick(int sceneId, boolean isSelected);
    }
}
