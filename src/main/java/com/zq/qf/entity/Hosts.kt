/*
 * A typed ArrayList of HostsItem in which each override simply calls ArrayList's own version, so
 * contains, indexOf, lastIndexOf and remove match entries by HostsItem's data-class equality on
 * both host and ip.
 */
package com.zq.qf.entity

class Hosts : ArrayList<HostsItem>(){
    override fun contains(element: HostsItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: HostsItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HostsItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): HostsItem {
        return super.removeAt(index)
    }

    override fun remove(element: HostsItem): Boolean {
        return super.remove(element)
    }
}
