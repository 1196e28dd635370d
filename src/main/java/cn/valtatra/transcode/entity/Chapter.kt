/*
 * Chapter entry that kotlinx can serialize and Android can pass in a Parcel. Only name is required
 * in serialized input.
 */
package cn.valtatra.transcode.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Chapter(
    val name: String,
    val url: String = "",
    val vip: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(url)
        // vip is written as an int, 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (vip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = object : Parcelable.Creator<Chapter> {
            // Fields are read in the order writeToParcel wrote them. The non-null assertions hold
            // because name and url are non-null Strings.
            override fun createFromParcel(parcel: Parcel) = Chapter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
        }
    }
}
