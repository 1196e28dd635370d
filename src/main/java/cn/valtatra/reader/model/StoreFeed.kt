/*
 * Feed listing from a store, read from JSON where summary arrives as introduction, and hand-made
 * Parcelable so it can be passed between Android components.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StoreFeed(
    val name: String,
    val logo: String,
    @SerializedName("introduction")
    val summary: String,
    val tag: String,
    val rss: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: name, logo, summary, tag, rss.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(summary)
        parcel.writeString(tag)
        parcel.writeString(rss)
    }

    companion object CREATOR : Parcelable.Creator<StoreFeed> {
        override fun createFromParcel(parcel: Parcel): StoreFeed {
            // Each !! throws if the parcel holds a null string at that position.
            return StoreFeed(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<StoreFeed?> {
            return arrayOfNulls(size)
        }
    }
}
