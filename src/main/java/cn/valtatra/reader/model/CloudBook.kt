/*
 * Models a book stored in the cloud, with its cover URL and storage sizes, and formats their
 * combined size for display.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName

data class CloudBook(
    val id: Long,
    val book: PublishBook,
    @SerializedName("coverUrl") val cover: String?,
    val bookSpaced: Long,
    val coverSpaced: Long,
    val updateTime: Long
) {
    val spaced: String
        get() = (coverSpaced + bookSpaced).let {
            // The sum is shown as KB: 500 gives "500KB", and 1536 gives "1.5MB".
            if (it < 1024) "%dKB".format(it) else "%.1fMB".format(it / 1024f)
        }
}
