/*
 * Backs a list of coupons with one inflated item_coupon row each, reusing convertView when one is
 * given. Each row shows the coupon's display text and package name, plus an expiry label built by
 * formatTimeDifference from the coupon's exp. The price colour is kept in a field shared by all
 * rows, so it carries over from one getView call to the next.
 */
package com.zq.qf.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zq.qf.R
import com.zq.qf.entity.Coupons

class CouponItemAdapter(private val context: Context, private val items: List<Coupons.Coupon>) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    private var itemPriceColor: String = "#FF5A4B"
    private var itemBtnColor:String ="#FF5A4B"
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        val tvItemPrice = view.findViewById<TextView>(R.id.tv_item_price)
        val tv_item_exp = view.findViewById<TextView>(R.id.tv_item_exp)
        val tv_item_pkgname = view.findViewById<TextView>(R.id.tv_item_pkgname)
        val item = getItem(position) as Coupons.Coupon
        tvItemPrice.text = item.display
        tv_item_pkgname.text = item.pkgName
        // exp is read as seconds left, e.g. 90000 becomes "1天", so the label reads "1天后到期".
        val time:String = formatTimeDifference(item.exp)
        tv_item_exp.text = "${time}后到期"
        // 设置字体颜色
        if (!TextUtils.isEmpty(item.priceColor) && item.priceColor.startsWith("#")) {
            // Because the field persists, a row whose priceColor is empty or lacks a leading #
            // reuses the last accepted colour, or the default if none was accepted yet.
            itemPriceColor = item.priceColor
        }


        tvItemPrice.setTextColor(Color.parseColor(itemPriceColor))

        return view
    }

    /**
     * Only the largest nonzero unit is returned: 3700 gives 0 days and 1 hour, so "1小时"; 59 gives
     * 0 minutes, raised to 1, so "1分钟". Zero or negative input returns "1分钟" directly.
     */
    fun formatTimeDifference(timeDifferenceInSeconds: Long): String {
        if (timeDifferenceInSeconds <= 0) {
            return "1分钟"
        }

        val days = timeDifferenceInSeconds / (60 * 60 * 24)
        val hours = (timeDifferenceInSeconds % (60 * 60 * 24)) / (60 * 60)
        var minutes = (timeDifferenceInSeconds % (60 * 60)) / 60

        // 如果分钟数小于1，则至少返回1分钟
        if (minutes < 1) {
            minutes = 1
        }

        return when {
            days > 0 -> "$days" + "天"
            hours > 0 -> "$hours" + "小时"
            else -> "$minutes" + "分钟"
        }
    }

}
