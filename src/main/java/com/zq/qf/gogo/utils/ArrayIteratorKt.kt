/*
 * Adapts ClipData, JSONArray and SortedList to Iterable so they work with for loops and Kotlin
 * collection functions.
 */
@file:JvmName("ArrayIteratorKt")

package com.zq.qf.gogo.utils

import android.content.ClipData
import androidx.recyclerview.widget.SortedList
import org.json.JSONArray

fun ClipData.asIterable(): Iterable<ClipData.Item> {
    return object : Iterable<ClipData.Item> {
        override fun iterator(): Iterator<ClipData.Item> {
            // this@asIterable is the ClipData receiver, not the anonymous Iterable; each call
            // builds a new iterator, so the result can be traversed again.
            return ClipDataIterator(this@asIterable)
        }
    }
}

/**
 * JSONArray elements are untyped, hence Iterable<Any>.
 */
fun JSONArray.asIterable(): Iterable<Any> {
    return object : Iterable<Any> {
        override fun iterator(): Iterator<Any> {
            return JSONArrayIterator(this@asIterable)
        }
    }
}

fun <T> SortedList<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> {
            return SortedListIterator(this@asIterable)
        }
    }
}
