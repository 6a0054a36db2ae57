/*
 * Shows a dialog where the user picks scenes from a two-column grid and reports the picks to a
 * listener. onCreateView inflates the layout and creates the adapter, which holds the selection
 * state. Confirm passes that selection to the listener, and close notifies the listener and
 * dismisses. onStart then places the window near the top with a transparent background at 78% of
 * the screen width.
 */
package com.zq.qf.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zq.qf.R
import com.zq.qf.ui.adapter.SceneSelectionAdapter
import com.zq.qf.ui.decoration.GridSpacingItemDecoration
import com.zq.qf.util.Util

class AccelerateSceneDialog : DialogFragment() {
    private var listener: OnSceneSelectedListener? = null
    
    /**
     * Stays null until setupRecyclerView runs inside onCreateView, so the selection methods below
     * only take effect after the view exists.
     */
    private var adapter: SceneSelectionAdapter? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载布局
        val view = inflater.inflate(R.layout.dialog_accelerate_scene, container, false)
        
        // 初始化视图
        initViews(view)
        
        return view
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框窗口参数
        val window = dialog?.window
        val params = window?.attributes
        
        params?.gravity = Gravity.TOP
        // Moves the dialog down from the top edge by 150dp converted to pixels.
        params?.y = Util.dp2px(resources, 150f).toInt()
        
        window?.attributes = params
        
        // 设置透明背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置对话框宽度为屏幕的78%
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // For example, a 1080 px wide display gives a dialog 842 px wide.
        val width = (displayMetrics.widthPixels * 0.78).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
    
    private fun initViews(view: View) {
        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
        val rvScenes = view.findViewById<RecyclerView>(R.id.rv_scenes)
        val ivClose = view.findViewById<View>(R.id.iv_close)
        
        // 设置RecyclerView
        setupRecyclerView(rvScenes)
        
        // 设置确定按钮点击事件
        btnConfirm.setOnClickListener {
            // Confirm reports the current selection but leaves the dialog open, and sends null if
            // no adapter exists.
            listener?.onScenesSelected(adapter?.getSelectedScenes())
        }
        
        // 设置关闭按钮点击事件
        ivClose.setOnClickListener {
            listener?.onClosed()
            dismiss()
        }
    }
    
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // 使用GridLayoutManager，2列
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager
        
        // 添加间距装饰器
        val spacing = (20 * requireContext().resources.displayMetrics.density).toInt() // 间距20dp
        // At density 3, this gives 60 px of horizontal and 24 px of vertical spacing.
        val verticalSpacing = (8 * requireContext().resources.displayMetrics.density).toInt() // 间距8dp
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, verticalSpacing, false))
        
        // 创建adapter
        adapter = SceneSelectionAdapter()
        
        // 设置item点击事件
        adapter?.setOnSceneClickListener { position, scene ->
            adapter!!.toggleScene(position)
        }
        
        // 设置adapter
        recyclerView.adapter = adapter
    }
    
    fun setOnSceneSelectedListener(listener: OnSceneSelectedListener?) {
        this.listener = listener
    }
    
    fun getSelectedScenes(): MutableList<Int?> {
        // Returns a new empty list while the adapter has not been created.
        return adapter?.getSelectedScenes() ?: mutableListOf()
    }
    
    fun setSelectedScenes(selectedScenes: MutableList<Int?>?) {
        // Has no effect if called before onCreateView, because the adapter is still null then.
        adapter?.setSelectedScenes(selectedScenes)
    }
    
    /**
     * In this class, onClosed is called only from the close icon.
     */
    interface OnSceneSelectedListener {
        fun onScenesSelected(selectedScenes: MutableList<Int?>?)
        fun onClosed()
    }
}
