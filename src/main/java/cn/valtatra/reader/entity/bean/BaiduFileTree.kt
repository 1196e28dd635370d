/*
 * Wraps a file listing response: errno maps to code, and list may be null.
 */
package cn.valtatra.reader.entity.bean

import com.google.gson.annotations.SerializedName

data class BaiduFileTree(
    @SerializedName("errno") val code: Int,
    val list: List<BaiduFile>?
)
