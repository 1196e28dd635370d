/*
 * One prize-list entry parsed by Gson. It builds a congratulation line whose wording depends on
 * type and on what the prize string contains.
 */
package cn.valtatra.reader.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class RankLucky(
    @SerializedName("user_name") val nickname: String,
    @SerializedName("head_pic") val avatar: String?,
    @SerializedName("cus_level") val level: Int,
    @SerializedName("icon") val medal: String?,
    @SerializedName("vol_type") val type: Int,
    @SerializedName("prize_name") val prize: String,
    @SerializedName("update_time") val time: Long,
    @SerializedName("remark") val icon: String?,
    val developer: Int,
    @SerializedName("vyear") val liveYear: Int?
) {

    /**
     * For type 1, prize is read as JSON: if it contains "icon", the medal name is shown; otherwise
     * the book name is shown in title marks. Type 3 and every other type show prize as it is, with
     * different wording.
     */
    fun getSummary() = if (type == 1) "恭喜 ${nickname} 在探索中获得${if (prize.contains("icon")) prizeMedal.name else "《${book.name}》"}！"
    else if (type == 3) "恭喜 ${nickname} 在签到中获得${prize}！" else "恭喜 ${nickname} 在探索中获得${prize}！"

    /**
     * Each read creates a new Gson and parses prize again, because nothing is cached.
     */
    private val prizeMedal: PrizeMedal
        get() = Gson().fromJson(prize, PrizeMedal::class.java)
    val book: PublishBook
        get() = Gson().fromJson(prize, PublishBook::class.java)

}
