/*
 * Carries a flow id that Gson reads and writes under the JSON key rssFeedId.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class RSSCollectionId(
    @SerializedName("rssFeedId")
    val flowId: Long
)
