/*
 * Holds the book id, score and discussion text sent for a comment.
 */
package cn.valtatra.reader.entity.bean

data class CommentRequestBody(
    val bookId: Long,
    val score: Int,
    val discussion: String,
)
