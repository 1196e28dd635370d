/*
 * Wraps a listing response: an errno code plus optional file entries.
 */
package cn.valtatra.reader.model.baidu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaiduFileTree(
    @SerialName("errno") val code: Int,
    val list: List<BaiduFile>?,
)
