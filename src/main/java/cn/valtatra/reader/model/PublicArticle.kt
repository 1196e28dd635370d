/*
 * Article record filled by Gson, with cover taken from coverUrl and date from the createTime
 * number.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class PublicArticle(
    val id: String, val title: String, val author: String,
    @SerializedName("coverUrl") val cover: String,
    val content: String,
    @SerializedName("createTime") val date: Long
)
