/*
 * Login record that can be written to and rebuilt from an Android Parcel, for example to pass it
 * in an Intent or Bundle; the Parcel constructor and writeToParcel must read and write the fields
 * in the same order, or values land in the wrong properties.
 */
package com.zq.qf.entity

import android.os.Parcel
import android.os.Parcelable

data class LoginRecord(
    val loginDate: String,
    val device: String,
    val cid: Long,
    val platform: String,
    val osVersion: String,
    val deviceTag: String
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them, and turns any null string into an empty
     * one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginDate)
        parcel.writeString(device)
        parcel.writeLong(cid)
        parcel.writeString(platform)
        parcel.writeString(osVersion)
        parcel.writeString(deviceTag)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the CREATOR field by this name when it rebuilds LoginRecord instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LoginRecord> {
        override fun createFromParcel(parcel: Parcel): LoginRecord = LoginRecord(parcel)
        override fun newArray(size: Int): Array<LoginRecord?> = arrayOfNulls(size)
    }

    /**
     * Leaves out deviceTag, so records that differ only in deviceTag print the same.
     */
    override fun toString(): String {
        return "LoginRecord(loginDate='$loginDate', device='$device', cid=$cid, platform='$platform', osVersion='$osVersion')"
    }
}
