/*
 * Describes a reward task whose prize JSON string decodes on demand into a book or medal, and
 * makes it Parcelable. writeToParcel and CREATOR must handle the fields in exactly the same order,
 * with each nullable number preceded by an int presence flag.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class RewardPool(
    val id: Long, // 任务ID
    val prize: String, // 奖励信息
    val ended: Boolean, // 任务是否已结束
    @SerializedName("volType")
    val type: Int, // 任务类型
    @SerializedName("poolType")
    val prizeType: Int, // 奖励类型
    @SerializedName("volumeNow")
    val now: Int, // 已阅读的分钟数量
    @SerializedName("volumeMax")
    val max: Int?, // 完成任务需要阅读的分钟数量
    @SerializedName("endTime")
    val end: Long?, // 任务结束时间
    val username: String?, // 获得奖励的用户
) : Parcelable {

    /**
     * Builds a new Gson and re-parses prize on every read, so keep the result when it is used more
     * than once.
     */
    val book: PrizeBook
        get() = Gson().fromJson(prize, PrizeBook::class.java)

    val medal: PrizeMedal
        get() = Gson().fromJson(prize, PrizeMedal::class.java)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(prize)
        writeInt(if (ended) 1 else 0)
        writeInt(type)
        writeInt(prizeType)
        writeInt(now)
        // Writes 1 then the value, or only 0, so a max of 0 stays distinct from null.
        if (max != null) {
            writeInt(1)
            writeInt(max)
        } else {
            writeInt(0)
        }
        if (end != null) {
            writeInt(1)
            writeLong(end)
        } else {
            writeInt(0)
        }
        writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardPool> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads in the order writeToParcel wrote; each flag int is consumed before its
                // optional value, so flag 0 yields null and skips that value's read.
                RewardPool(
                    id = readLong(),
                    prize = readString()!!,
                    ended = readInt() != 0,
                    type = readInt(),
                    prizeType = readInt(),
                    now = readInt(),
                    max = if (readInt() != 0) readInt() else null,
                    end = if (readInt() != 0) readLong() else null,
                    username = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RewardPool>(size)
        }
    }
}
