/*
 * Models a sale item read through Gson, which maps the JSON keys sPrice and oPrice onto price and
 * originalPrice.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class Commodity(
    val id: Long,
    val name: String,
    var code: String,
    // 图片
    val pic: String?,
    // 售价
    @SerializedName("sPrice") val price: Int,
    // 原价
    @SerializedName("oPrice") val originalPrice: Int,
    // 库存
    var inventory: Int
)
