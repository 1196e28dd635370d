/*
 * Parcelable book description that derives an MD5 identity from name plus author and converts
 * itself into an MPMetadata.
 */
package cn.valtatra.reader.model

import android.os.Parcelable
import common.util.hash.md5
import kotlinx.android.parcel.Parcelize

/**
 * 书籍元数据
 */
@Parcelize
data class BookMetadata(var name: String,
                        var author: String,
                        var cover: String,
                        var summary: String,
                        var link: String,
                        var status: String = "",
                        var update: String = "",
                        var lastChapter: String = "",
                        var catalog: String = "") : Parcelable {
    /**
     * Recomputed on every read, so editing name or author changes the id.
     */
    val objectId: String get() {
        // derived from name and author
        return "$name:$author".md5()
    }

    /**
     * 获取MP书籍
     */
    fun toMetadata(): MPMetadata {
        // Any status containing 完 gives progress -1; every other status, including the empty
        // default, gives 0.
        return MPMetadata(name, author, link, progress= if (status.contains("完")) -1 else 0)
    }
}
