/*
 * Shows a dialog listing a user's login records and lets the user sign out any device other than
 * the current one. setDate must run before the dialog is shown, because it writes the uid, the
 * tips text and the sorted records into the arguments that onCreateView reads to build the
 * adapter. Each tap sends logOutDevice through ServiceApi. On success the record is removed from
 * the list, the list is refreshed and the list height is recomputed. The isOffLine flag is shared
 * by the removal and close paths, and OnClose receives it whenever the close icon is tapped or the
 * list becomes empty.
 */
package com.zq.qf.ui.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zq.qf.R
import com.zq.qf.biz.api.ServiceApi
import com.zq.qf.entity.LoginRecord
import com.zq.qf.entity.ResponseCode
import com.zq.qf.util.BizPrefs
import com.zq.qf.util.ToastUtil
import com.zq.qf.util.Util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import unnamed.LoginRecordAdapter

class DevicesFragment : DialogFragment() {
    private var onClose: OnClose? = null
    /**
     * Becomes true after the first successful remote removal and stays true, and it is the value
     * OnClose receives however the dialog closes.
     */
    var isOffLine = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    var lvDevice: ListView? = null
    var loginRecordAdapter: LoginRecordAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_devices, container, false)

        val icClose = view.findViewById<View>(R.id.iv_close)
        val tipsText = view.findViewById<TextView>(R.id.tv_tips)
        lvDevice = view.findViewById(R.id.lv_devices)

        if (arguments != null) {
            // These arguments come from setDate, and if the records list is missing the adapter
            // stays null and the list shows nothing.
            val data: ArrayList<LoginRecord>? = arguments?.getParcelableArrayList("loginRecords")
            val uid = arguments?.getString("uid")
            tipsText.text = arguments?.getString("tips")
            loginRecordAdapter = data?.let {
                LoginRecordAdapter(
                    requireContext(),
                    R.layout.item_device_info,
                    data,
                    object : OffLineClick {
                        override fun onOff(record: LoginRecord) {
                            // The current device is found by comparing the stored cid with the
                            // record's cid as a string, and tapping that record does nothing.
                            if (BizPrefs.getInstance(context).cid == record.cid.toString()) {
                                return
                            }
                            ServiceApi.getInstance().logOutDevice(uid, record.cid, record.platform)
                                .subscribe(object : Observer<ResponseCode> {
                                    override fun onSubscribe(d: Disposable) {}
                                    override fun onNext(loginDevicesResponse: ResponseCode) {
                                        // Only response code 100 counts as success, while any
                                        // other code shows a retry toast and leaves the list
                                        // unchanged.
                                        if (loginDevicesResponse.code == 100) {
                                            isOffLine = true

                                            // Removes the record from the list handed to the
                                            // adapter before the adapter is told to refresh.
                                            data.remove(record)

                                            loginRecordAdapter?.notifyDataSetChanged()
                                            ToastUtil.getInstance().showToast("已移除设备");

                                            // When the last record is removed the dialog closes
                                            // itself and reports isOffLine, which is always true
                                            // at this point.
                                            if (data.isEmpty()) {
                                                dismiss()
                                                onClose?.close(isOffLine)
                                            }
                                            // Recomputes the height for the smaller count, so
                                            // dropping from 5 rows to 4 switches from the capped
                                            // 4.5-row height to the exact sum of the rows.
                                            setListViewHeightForPreview(
                                                lvDevice
                                            )
                                        } else {
                                            ToastUtil.getInstance().showToast("请重试");
                                        }
                                    }

                                    override fun onError(e: Throwable) {}
                                    override fun onComplete() {}
                                })
                        }
                    }
                )
            }
            lvDevice?.adapter = loginRecordAdapter

            // Posted so the ListView has already been laid out and has a width, because measuring
            // rows against a width of 0 would give wrong heights.
            lvDevice?.post {
                setListViewHeightForPreview(
                    lvDevice
                )
            }
        }
        // Closing by the icon reports whether any device was removed while the dialog was open.
        icClose?.setOnClickListener {
            dismiss()
            onClose?.close(isOffLine)
        }

        return view
    }

    interface OnClose {
        fun close(isOffLine: Boolean)
    }

    fun setOnClose(onClose: OnClose) {
        this.onClose = onClose
    }

    //通过反射标记为已显示，再以允许状态丢失的方式提交
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // These field names are DialogFragment internals, and if they are absent the exception
            // is printed and the dialog is still added below.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissed.isAccessible = true
            shown.isAccessible = true
            dismissed.setBoolean(this, false)
            shown.setBoolean(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        // Anchors the dialog near the top of the screen, pushed down by 100dp converted to pixels.
        params?.gravity = Gravity.TOP
        params?.y = Util.dp2px(resources, 100f).toInt()

        window?.attributes = params

        window?.setWindowAnimations(R.animator.fade_in)
        window?.setBackgroundDrawable(ColorDrawable(0));//设置透明背景

        val metrice = DisplayMetrics();
        activity?.windowManager?.defaultDisplay?.getMetrics(metrice);
        val dialog1: Dialog? = dialog
        // Width is 85% of the screen, so a 1080 px wide screen gives 918 px, while the height
        // wraps the content.
        dialog1?.window?.setLayout((metrice.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setMessage(message: String) {
        val arguments = Bundle()
        arguments.putString("message", message)
        // Replaces any bundle set earlier, so calling this after setDate drops the uid, the tips
        // and the records.
        setArguments(arguments)
    }

    interface OffLineClick {
        fun onOff(record: LoginRecord)
    }

    fun setDate(
        uid: String,
        tips: String,
        loginRecords: List<LoginRecord>
    ) {
        val arguments = Bundle()
        arguments.putString("uid", uid)
        arguments.putString("tips", tips)

        // The stored cid must parse as a Long, otherwise toLong throws NumberFormatException.
        val cid: String = BizPrefs.getInstance(context).cid
        val parseLong = cid.toLong()
        val newList: List<LoginRecord> = loginRecords.sortedWith { p1, _ ->
            // 比较 cid 符合指定 cid 的元素会被移到前面
            if (p1 != null) {
                if (parseLong == p1.cid) {
                    return@sortedWith -1
                }
            }
            0
        }

        // Stored as an ArrayList so that getParcelableArrayList in onCreateView can read it back
        // under the same key.
        arguments.putParcelableArrayList("loginRecords", ArrayList(newList))
        setArguments(arguments)
    }

    internal fun setListViewHeightForPreview(listView: ListView?) {
        if (listView == null) {
            return
        }

        val listAdapter = listView.adapter ?: return

        // Up to four rows are shown at full height, and beyond that the list is capped so half a
        // row peeks out as a hint to scroll.
        if (listAdapter.count <= 4) {
            setListViewHeightBasedOnChildren(listView)
            return
        }

        val params = listView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val listItem = listAdapter.getView(0, null, listView)
        listItem.layoutParams = params
        listItem.measure(
            View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val itemHeight = listItem.measuredHeight
        val dividerHeight = listView.dividerHeight
        // Every row is taken to be as tall as the first, so 60 px rows and 2 px dividers give 60*4
        // + 30 + 8 = 278 px.
        val totalHeight = itemHeight * 4 + itemHeight / 2 + dividerHeight * 4

        val paramsListView = listView.layoutParams
        paramsListView.height = totalHeight
        listView.layoutParams = paramsListView
        listView.requestLayout()
    }

    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter: ListAdapter = listView.adapter ?: return

        val params = listView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            listView.width, View.MeasureSpec.EXACTLY
        )

        val itemListCount = listAdapter.count
        var totalHeightPx = 0

        for (i in 0 until itemListCount) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.layoutParams = params
            // A height spec of 0 equals MeasureSpec UNSPECIFIED with size 0, which lets each row
            // take its natural height.
            listItem.measure(widthMeasureSpec, 0)
            totalHeightPx += listItem.measuredHeight
        }

        val dividerHeightPx = listView.dividerHeight
        val paramsListView = listView.layoutParams
        // Dividers sit only between rows, so three 60 px rows with 2 px dividers give 180 + 4 =
        // 184 px.
        paramsListView.height = totalHeightPx + dividerHeightPx * (listAdapter.count - 1)
        listView.layoutParams = paramsListView
        listView.requestLayout()
    }
}
