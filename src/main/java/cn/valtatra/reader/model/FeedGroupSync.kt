/*
 * Sync form of a feed group, serialized by Gson under short keys a, b, c.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class FeedGroupSync(
    @SerializedName("a")
    val name: String,
    @SerializedName("b")
    val date: Long,
    @SerializedName("c")
    val feeds: List<FeedSync>
)
