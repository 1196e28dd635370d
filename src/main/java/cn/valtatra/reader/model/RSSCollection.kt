/*
 * Collected RSS item that toFlow turns into a Flow.
 */
package cn.valtatra.reader.model

data class RSSCollection(
    val id: Long,
    val link: String,
    val title: String,
    val author: String,
    val cover: String,
    val feed: String,
    val content: String,
    val date: Long
) {
    fun toFlow(): Flow {
        // Arguments are positional: cover precedes date, and feed follows a literal 0.
        return Flow(link, title, author, content, cover, date, 0, feed, false, true, id)
    }
}
