/*
 * Renders a list of Apackage entries as goods cards, and a null list yields zero rows. getView
 * picks the card background, corner icon and badge circle from bgcolor: "green", "red", or orange
 * for any other value. Cards whose choice is false are drawn grey. Descriptions come from the
 * item's activity when it has one, otherwise from the item's own priceDesc and remark, and all of
 * them are parsed as HTML.
 */
package com.zq.qf.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zq.qf.R
import com.zq.qf.entity.Apackage

class VipGoodsAdapter(private val context: Context, private val items: List<Apackage>?) : BaseAdapter() {

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Returns null when the list is null, but getCount is then 0, so getView is not asked for
     * rows.
     */
    override fun getItem(position: Int): Apackage? {
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    private var itemPriceColor: String = "#FF5A4B"
    private var itemBtnColor:String ="#FF5A4B"
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false)
        val tvProdName = view.findViewById<TextView>(R.id.tv_item_prod_name)
        val tvItemPriceDesc = view.findViewById<TextView>(R.id.tv_item_price_desc)
        val tvItemShortDesc = view.findViewById<TextView>(R.id.tv_item_short_desc)
        val tvItemFullDesc = view.findViewById<TextView>(R.id.tv_item_full_desc)
        val ivTlIcon = view.findViewById<ImageView>(R.id.iv_tl_saleoff)
        val tvItemSasleOff = view.findViewById<TextView>(R.id.tv_item_saleoff)

        val item = getItem(position) as Apackage
        // 设置背景
        val bg = if (item.bgcolor == "green") R.drawable.shape_item_goods_green else if (item.bgcolor=="red") R.drawable.shape_item_goods_red else R.drawable.shape_item_goods_orange
        val bgdisable = R.drawable.shape_item_goods_gray
        // A false choice gives the grey shape whatever bgcolor says; the icon and badge below
        // still follow bgcolor.
        view.setBackgroundResource(if (!item.choice) bgdisable else bg)
        // 设置标签
        val bgSaleCircle = if (item.bgcolor == "green") R.drawable.circle_green else if (item.bgcolor=="red") R.drawable.circle_red else R.drawable.circle_orange
        val icon = if (item.bgcolor=="green") R.mipmap.green_tl_icon else if (item.bgcolor=="red") R.mipmap.red_tl_icon else R.mipmap.orange_tl_icon
        ivTlIcon.setImageResource(icon)
        tvItemFullDesc.setBackgroundResource(bgSaleCircle)

        // The sale-off icon and label appear only when promotionDesc has non-blank text.
        if (item.promotionDesc==null || item.promotionDesc.isBlank()) {
            ivTlIcon.visibility = View.GONE
            tvItemSasleOff.visibility = View.GONE
        } else {
            ivTlIcon.visibility = View.VISIBLE
            tvItemSasleOff.visibility = View.VISIBLE
        }
        // With an activity, the full and short descriptions come from it, and the price
        // description changes only if the activity's promotionDesc is non-null.
        if (item.activity==null) tvItemFullDesc.visibility = View.GONE else  {
            tvItemFullDesc.visibility = View.VISIBLE
            // FROM_HTML_MODE_COMPACT and this fromHtml overload need API level 24 or higher.
            tvItemFullDesc.text = Html.fromHtml(item.activity?.fullDesc,Html.FROM_HTML_MODE_COMPACT)
            tvItemShortDesc.text = Html.fromHtml(item.activity?.shortDesc,Html.FROM_HTML_MODE_COMPACT)
            item.activity.promotionDesc?.let { tvItemPriceDesc.text = Html.fromHtml(it,Html.FROM_HTML_MODE_COMPACT) }
        }
        // Recycled row views keep their old text, so a null priceDesc or remark leaves whatever an
        // earlier bound row set.
        if (item.activity==null) {
            item.priceDesc?.let { tvItemPriceDesc.text = Html.fromHtml(it,Html.FROM_HTML_MODE_COMPACT) }
            item.remark?.let { tvItemShortDesc.text = Html.fromHtml(it,Html.FROM_HTML_MODE_COMPACT) }
        }
        // The 折 character is removed, so "8.5折" shows as "8.5".
        item.promotionDesc?.let { tvItemSasleOff.text = it.replace("折","")  }
        tvProdName.text = item.prodName

        return view
    }

    /**
     * Shows only the largest nonzero unit, with a floor of one minute. For example, 90000 seconds
     * gives "1天", and 0 or less gives "1分钟".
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
