/*
 * Holds an account that Gson parses from JSON and that can pass through a Parcel. The JSON key
 * names and the Parcel field order are both fixed by this class.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills id from accId, name from username and summary from desc; logo keeps its own key name.
 */
data class PublicAccount(
    @SerializedName("accId") val id: String,
    @SerializedName("username") val name: String,
    val logo: String,
    @SerializedName("desc") val summary: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublicAccount> {
            override fun createFromParcel(source: Parcel) = PublicAccount(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PublicAccount>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id); writeString(name); writeString(logo); writeString(summary)
    }

}
