/*
 * Wraps a payment response and converts its untyped body into whatever payment payload the caller
 * asks for.
 */
package cn.valtatra.reader.entity.bean

import app.ui.toJson2 as toJson
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq

data class PayResponse(
    val result: Boolean,
    val message: String,
    val status: Int,
    val body: Any
) {

    // Type 1 hands back the raw body, type 2 turns it into a WeChat pay request
    fun buildOrder(type: Int): Any? {
        return when (type) {
            1 -> body
            // The untyped body is serialized back to JSON and parsed as a PayOrder, so any
            // map-like object with the right keys can be used.
            2 -> Gson().fromJson(body.toJson(), PayOrder::class.java).run {
                // Each field is copied from PayOrder into the SDK's PayReq, with timestamp renamed
                // to timeStamp.
                PayReq().also {
                    it.appId = appId
                    it.partnerId = partnerId
                    it.prepayId = prepayId
                    it.packageValue = packageValue
                    it.nonceStr = nonceStr
                    it.timeStamp = timestamp
                    it.sign = sign
                }
            }
            else -> null
        }
    }
}
