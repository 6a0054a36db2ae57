package com.zq.qf.gogo.utils

import java.util.NoSuchElementException

// Read-only iterator over an indexed source; subclasses supply size and element access
internal sealed class ArrayIterator<out T> : Iterator<T> {
    /**
     * Index of the next element to return.
     */
    private var count: Int = 0

    abstract val size: Int
    abstract operator fun get(index: Int): T

    /**
     * size is read on every call.
     */
    override fun hasNext() = count < size

    /**
     * Past the end this throws NoSuchElementException before get is ever called.
     */
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return get(count++)
    }
}
