/*
 * Holds today's and total counts plus exp and sign, either of which may be null.
 */
package cn.valtatra.reader.entity.bean

data class LogResult(val today: Int, val total: Int, val exp: Int?, val sign: Sign?)
