/*
 * Builds a SortedList of Subnet from the acl.conf copy in the app's files directory, one parsed
 * line per entry. BaseSorter puts nulls last and passes other pairs to compareNonNull, which
 * DefaultSorter answers with compareTo, and its change callbacks do nothing. getSubnets needs
 * App.app set and the file present, which App.onCreate arranges.
 */
package com.zq.qf.gogo

import androidx.recyclerview.widget.SortedList
import com.zq.qf.gogo.utils.Subnet
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.io.forEachLine

class Acl {
    private abstract class BaseSorter<T> : SortedList.Callback<T>() {
        override fun onInserted(position: Int, count: Int) {

        }

        override fun onRemoved(position: Int, count: Int) {

        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {

        }

        override fun onChanged(position: Int, count: Int) {

        }

        /**
         * For example, compare(null, s) is 1 and compare(s, null) is -1, so nulls sink to the end.
         */
        override fun compare(o1: T?, o2: T?): Int {
            return when {
                o1 == null -> when {
                    o2 == null -> 0
                    else -> 1
                }
                o2 == null -> -1
                else -> compareNonNull(o1, o2)
            }
        }

        abstract fun compareNonNull(o1: T, o2: T): Int

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        /**
         * Equal Subnets count as the same item, so for a duplicate line SortedList.add replaces
         * the existing entry instead of adding a second one.
         */
        override fun areItemsTheSame(item1: T, item2: T): Boolean {
            return item1 == item2
        }
    }

    private open class DefaultSorter<T : Comparable<T>> : BaseSorter<T>() {
        override fun compareNonNull(o1: T, o2: T): Int {
            return o1.compareTo(o2)
        }
    }

    private object SubnetSorter : DefaultSorter<Subnet>()

    companion object {
        const val subnetFilePath = "acl.conf"
        const val TAG = "Acl"

        fun getSubnets(): SortedList<Subnet> {
            val subnetList = SortedList(Subnet::class.java, SubnetSorter)
            val reader =
                BufferedReader(FileReader(File(App.app.filesDir, subnetFilePath)))
            reader.forEachLine {
                // If fromString returns null for a line, !! throws and no list is returned.
                subnetList.add(Subnet.fromString(it)!!)
            }

            return subnetList
        }
    }
}
