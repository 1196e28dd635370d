/*
 * Carries a medal's name and icon as strings that can pass through a Parcel. RankLucky also builds
 * one by parsing its prize JSON.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable

data class PrizeMedal(val name: String, val icon: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeMedal> {
            // The order must match writeToParcel, with name first; swapping the reads would
            // silently exchange the two strings.
            override fun createFromParcel(source: Parcel) = PrizeMedal(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<PrizeMedal?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name); writeString(icon)
    }

}
