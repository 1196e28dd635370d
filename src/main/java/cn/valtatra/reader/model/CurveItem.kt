/*
 * One curve point: a float time value with its day label.
 */
package cn.valtatra.reader.model

data class CurveItem(
    val time: Float,
    val day: String
)
