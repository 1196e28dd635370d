/*
 * Holds one extract record parsed by Gson, where SerializedName maps the JSON keys onto these
 * property names. loveCount, isLoved and reprintCount are var, so they can change after parsing.
 */
package cn.valtatra.reader.model

import cn.valtatra.reader.R
import com.google.gson.annotations.SerializedName

data class Extract(
    val id: Long,
    val username: String,
    val medals: List<Medal>?,
    val liveYear: Boolean,
    val developer: Int,
    @SerializedName("headPicUrl") val avatar: String?,
    @SerializedName("level") val level: Int,
    @SerializedName("bkId") val pid: String,
    @SerializedName("bkName") val bookName: String,
    @SerializedName("bkChapter") val chapter: String,
    @SerializedName("bkContent") val content: String,
    @SerializedName("cmt") val comment: String,
    var loveCount: Int,
    var isLoved: Boolean,
    @SerializedName("reCount") var reprintCount: Int,
    val uid: Long,
    val isReprint: Boolean,
    @SerializedName("etBkId") val etBookId: Long,
    @SerializedName("etBkName") val etBookName: String,
    @SerializedName("ctime") val createTime: Long,
    val originalId: Long
) {
    /**
     * Gives the colour resource for the name, and developer above zero takes priority over
     * liveYear. For example, developer 1 with liveYear true gives nickname_developer.
     */
    val nicknameColor : Int
            get() = if (developer > 0) R.color.nickname_developer else { if (liveYear) R.color.nickname_live_year else R.color.nickname }

    /**
     * True when originalId matches this record's own id.
     */
    fun isOriginal() = originalId == id
}
