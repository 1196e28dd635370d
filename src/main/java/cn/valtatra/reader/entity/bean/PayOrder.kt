/*
 * Maps the payment order JSON onto fields, using SerializedName to match the lowercase keys the
 * server sends.
 */
package cn.valtatra.reader.entity.bean

import com.google.gson.annotations.SerializedName

data class PayOrder(
    @SerializedName("appid")
    val appId: String,
    @SerializedName("partnerid")
    val partnerId: String,
    @SerializedName("prepayid")
    val prepayId: String,
    @SerializedName("package")
    val packageValue: String,
    @SerializedName("noncestr")
    val nonceStr: String,
    val sign: String,
    val timestamp: String
)
