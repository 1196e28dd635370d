/*
 * Pairs a prize name with a count; summary formats it as "prize x count".
 */
package cn.valtatra.reader.entity.bean

data class Sign(
    val prize: String,
    val prizeNo: Int
) {

    val summary get() = "$prize x $prizeNo"
}
