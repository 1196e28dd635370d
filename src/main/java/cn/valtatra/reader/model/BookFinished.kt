/*
 * Pairs a PublishBook with time, speed and a start/end day range; only cover can be reassigned.
 */
package cn.valtatra.reader.model

data class BookFinished(val id: Long,
                        val book: PublishBook, var cover: String?,
                        val time: Float, val speed: Int, val startDay: String, val endDay: String, val no: Int)
