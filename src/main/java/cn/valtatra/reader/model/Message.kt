package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps noticeTitle, noticeContent and createTime onto these shorter property names.
 */
data class Message(
    @SerializedName("noticeTitle") val type: String,
    @SerializedName("noticeContent") val content: String,
    @SerializedName("createTime") val time: Long,
)
