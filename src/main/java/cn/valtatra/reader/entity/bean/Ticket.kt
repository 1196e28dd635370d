/*
 * Gson maps JSON key "coin" to golden and "SILVER" to silver.
 */
package cn.valtatra.reader.entity.bean

import com.google.gson.annotations.SerializedName

data class Ticket(
    @SerializedName("coin")
    val golden: Int,
    @SerializedName("SILVER")
    val silver : Int
)
