/*
 * Named extra entry with a type, a method and optional times, usable both with kotlinx
 * serialization and as an Android Parcelable. Both paths carry all four strings, in declaration
 * order.
 */
package cn.valtatra.transcode.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Extra(
    val name: String,
    val type: String,
    val method: String,
    val times: String = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
        out.writeString(method)
        // times defaults to empty rather than null, so the matching readString always gets a
        // value.
        out.writeString(times)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extra> = object : Parcelable.Creator<Extra> {
            // Reading order must mirror writeToParcel: name, type, method, times. Changing either
            // side alone would shift every field.
            override fun createFromParcel(parcel: Parcel) = Extra(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Extra?> = arrayOfNulls(size)
        }

        /**
         * These constants hold the string values "permission" and "books".
         */
        const val TYPE_PERMISSION = "permission"
        const val TYPE_BOOKS = "books"
    }
}
