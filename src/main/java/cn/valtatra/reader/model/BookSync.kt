/*
 * Maps a synced book, read through one-letter JSON keys, to a Book on a given bookshelf.
 */
package cn.valtatra.reader.model

import app.base.util.crypto.Hashes
import com.google.gson.annotations.SerializedName

data class BookSync(
    @SerializedName("a") val publishId: String,
    @SerializedName("b") val name: String,
    @SerializedName("c") val author: String,
    @SerializedName("d") val version: Int,
) {

    fun toBookWithBookshelf(bookshelf: Long): Book {
        // The id hashes name and author joined by a colon, so equal name and author give equal
        // ids.
        return Book(
            objectId = Hashes.hash(name + ":" + author),
            name = name, author = author, "", publishId = publishId,
            bookshelfId = bookshelf, shelf = 3, version = version
        )
    }

}
