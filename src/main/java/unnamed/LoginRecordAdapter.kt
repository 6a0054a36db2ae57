/*
 * Fills each list row from a LoginRecord, showing its device tag, device name, login date and OS
 * version, and reuses recycled row views when the list supplies one. The last label compares the
 * record's cid with the cid kept in BizPrefs to choose its text and colour. Tapping that label
 * hands the record to the OffLineClick callback's onOff, so the fragment decides what to do with
 * it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zq.qf.R
import com.zq.qf.entity.LoginRecord
import com.zq.qf.ui.fragment.DevicesFragment
import com.zq.qf.util.BizPrefs

class LoginRecordAdapter(context: Context, resource: Int, items: MutableList<LoginRecord> ,onItemClick : DevicesFragment.OffLineClick) :
    ArrayAdapter<LoginRecord>(context, resource, items) {

    private val resourceId = resource
    private val items = items
    private  val   onItemClick = onItemClick

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (null == convertView) {
            // Inflate only when no recycled view is given; attachToRoot is false because the list
            // view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
        }
        val login_name : TextView = convertView!!.findViewById(R.id.tv_item_platform) as TextView
        val login_lastPwd: TextView = convertView.findViewById(R.id.tv_item_device) as TextView
        val tv_item_osversion: TextView = convertView.findViewById(R.id.tv_item_osversion) as TextView
        val tv_login_date: TextView = convertView.findViewById(R.id.tv_login_date) as TextView
        var offLine : TextView = convertView.findViewById(R.id.tv_off_line) as TextView

        var item = items[position];
        login_name.setText(item.deviceTag +"设备")
        // The current device's own record shows as "本机", others can be taken offline
        offLine.setText( if(BizPrefs.getInstance(context).cid.equals("${item.cid}")) "本机" else "下线" )
        offLine.setTextColor(if(BizPrefs.getInstance(context).cid.equals("${item.cid}")) Color.parseColor("#666666") else Color.parseColor("#248EFE") )

        login_lastPwd.setText(item.device)
        tv_login_date.setText(item.loginDate)
        // TextUtils.isEmpty treats both null and "" as empty, so a record without an OS version
        // hides that field.
        if (TextUtils.isEmpty(item.osVersion)){
            tv_item_osversion.visibility=View.GONE
        }else{
            tv_item_osversion.visibility=View.VISIBLE
        }
        tv_item_osversion.setText(item.osVersion)
        // The listener is set again on every bind, so a recycled row reports its current record
        // and not one it showed before.
        offLine.setOnClickListener {
            onItemClick.onOff(item)//这里是把这个类点击的事件给接口以传参的形式传过去
        }
        return convertView
    }
}
