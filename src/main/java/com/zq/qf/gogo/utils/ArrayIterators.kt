package com.zq.qf.gogo.utils

import android.content.ClipData
import androidx.recyclerview.widget.SortedList
import org.json.JSONArray

internal class ClipDataIterator(private val data: ClipData) : ArrayIterator<ClipData.Item>() {
    override val size get() = data.itemCount
    override fun get(index: Int): ClipData.Item = data.getItemAt(index)
}

internal class JSONArrayIterator(private val array: JSONArray) : ArrayIterator<Any>() {
    override val size get() = array.length()
    override fun get(index: Int): Any = array.get(index)
}

internal class SortedListIterator<out T>(private val list: SortedList<out T>) : ArrayIterator<T>() {
    override val size get() = list.size()
    override fun get(index: Int): T = list[index]
}
