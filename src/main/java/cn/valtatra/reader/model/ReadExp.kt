/*
 * Reading experience plus today's and cumulative minutes, total read from readMin.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class ReadExp(
    val exp: Int, // 阅读经验
    val today: Int, // 今日时长
    @SerializedName("readMin")
    val total: Int, // 累计时长
)
