/*
 * Carries a user's profile parsed by Gson, with the username and headPicUrl keys renamed, and
 * passes it between Android components through a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, nickname, type, level, avatar, then
 * a null flag and the medals.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import app.ui.SourceIcons
import com.google.gson.annotations.SerializedName

data class UserInfo(
    val id: Long,
    @SerializedName("username")
    val nickname: String,
    val type: Int,
    val level: Int,
    @SerializedName("headPicUrl")
    val avatar: String,
    val medals: List<Medal>?
) : Parcelable {

    /**
     * Medals count only for types 1 and 2; a null or empty list gives false.
     */
    val hasMedals get() = (type in 1..2) && medals?.isNotEmpty() == true

    /**
     * For types 1 and 2, level must be a valid index into levelIcons; other types give 0.
     */
    val levelResId
        get() = if (type in 1..2) SourceIcons.levelIcons[level] else 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(nickname)
        out.writeInt(type)
        out.writeInt(level)
        out.writeString(avatar)
        // Writes 0 for a null list, else 1, then the size, then each Medal, which createFromParcel
        // reads back in that order.
        if (medals == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medals.size)
            medals.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {

        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Medal>().createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
