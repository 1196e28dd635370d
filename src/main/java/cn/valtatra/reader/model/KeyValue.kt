/*
 * Carries a string key and value between Android components as a Parcelable, written key first,
 * then value.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable

data class KeyValue(val key: String, val value: String): Parcelable {
    /**
     * Reads key then value, matching writeToParcel. requireNotNull throws IllegalArgumentException
     * if either string comes back null.
     */
    constructor(parcel: Parcel) : this(
        key = requireNotNull(parcel.readString()),
        value = requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KeyValue> {
            override fun createFromParcel(parcel: Parcel) = KeyValue(parcel)
            override fun newArray(size: Int): Array<KeyValue?> = arrayOfNulls(size)
        }
    }

}
