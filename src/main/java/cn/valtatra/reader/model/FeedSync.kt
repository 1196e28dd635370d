/*
 * Sync form of one feed with Gson keys a, b, c; summary may be null.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class FeedSync(
    @SerializedName("a")
    val name: String,
    @SerializedName("b")
    val link: String,
    @SerializedName("c")
    val summary: String?
)
