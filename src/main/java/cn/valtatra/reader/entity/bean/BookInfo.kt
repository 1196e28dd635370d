/*
 * Holds one book's metadata as a Parcelable data class. Its read-only properties rebuild display
 * text on each access, and several use BoldSpan and RelativeSizeSpan to make the number large and
 * its unit suffix small. patchDetail fills the detail fields from a BookDetail, while synchronize
 * copies them from another BookInfo and sets synchronized to true. DIFF_CALLBACK lets a list
 * compare entries by id, and by source plus name.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.DiffUtil
import app.ui.SourceIcons
import cn.valtatra.reader.utils.BoldSpan
import cn.valtatra.transcode.entity.BookDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.min

@Parcelize
data class BookInfo(
        var id: String,
        val name: String,
        val author: String,
        var cover: String,
        var link: String,
        var tag: String = "",
        var status: Int = -1,
        var introduction: String? = "",
        var source: String = "",
        var words: String = "",
        var lastUpdate: String = "",
        var lastChapter: String = "",
        var score: Float = 0f,
        @SerializedName("readUserNum") var reading: Int = 0,
        var coverHash: String? = "") : Parcelable {

    // 以下字段不参与 Gson 序列化，也不写入 Parcel
    @IgnoredOnParcel
    @Expose(deserialize = false, serialize = false)
    var catalog: String? = null

    @IgnoredOnParcel
    @Expose(deserialize = false, serialize = false)
    var isWant: Boolean? = null

    @IgnoredOnParcel
    @Expose(deserialize = false, serialize = false)
    var sourceName: String? = null

    @IgnoredOnParcel
    @Expose(deserialize = false, serialize = false)
    var synchronized: Boolean = false

    /**
     * Status 0 gives "完结" and any other value, including the default -1, gives "连载"; status 1 with
     * lastChapter "Ch 9" yields "连载 • Ch 9".
     */
    val chapterSummary: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            builder.append(if (status == 0) "完结" else "连载")
            if (lastChapter.isNotBlank()) {
                builder.append(" • $lastChapter")
            }
            return builder
        }

    val nameWithChapter: StringBuilder
        get() {
            val builder = StringBuilder(name)
            if (lastChapter.isNotBlank()) {
                builder.append(" · $lastChapter")
            }
            return builder
        }

    /**
     * Zero shows "--". Below 10000, the digits are bold and the last character is shrunk, so 3200
     * gives "3200人". From 10000 up, the count is shown in ten-thousands with one decimal and the
     * last two characters are shrunk, so 12345 gives "1.2万人".
     */
    val readingFormat: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            if (reading == 0) {
                builder.append("--")
            } else if (reading < 10000) {
                val logo = "${reading}人"
                builder.append(logo).apply {
                    setSpan(BoldSpan(1.5f), 0, this.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(RelativeSizeSpan(0.55f), this.length - 1, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                val logo = String.format("%.1f万人", reading.toFloat() / 10000F)
                builder.append(logo).apply {
                    setSpan(BoldSpan(1.5f), 0, this.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(RelativeSizeSpan(0.55f), this.length - 2, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return builder
        }

    val scoreInt: Int
        get() = score.toInt()

    /**
     * Score times ten, truncated and capped at 99, so 7.5 gives "75%" and 12 gives "99%".
     */
    val scoreString: String
        get() = String.format("%d%%", min((score * 10).toInt(), 99))

    val sourceResId: Int
        get() = SourceIcons.getSourceIcon(source)

    /**
     * sourceName is appended only when it is set and not blank.
     */
    val summary: String
        get() = if (sourceName != null && sourceName!!.isNotBlank()) {
            "$author · $sourceName"
        } else {
            author
        }

    /**
     * The first entry is "完结" for status 0, otherwise a non-blank lastUpdate, otherwise "连载". It
     * is followed by the parts of tag split on spaces and hyphens, minus blanks and parts equal to
     * name or author.
     */
    val tags: List<String>
        get() {
            val tags = listOf(if (status == 0) "完结" else if (lastUpdate.isNotBlank()) lastUpdate else "连载")
            return tags + tag.split(" ", "-").filter { it.isNotBlank() && it != name && it != author }
        }

    /**
     * Numeric words become ten-thousands with a small trailing "万", so "153000" gives "15.3万".
     * Non-numeric text is returned unchanged.
     */
    val wordsFormat: CharSequence
        get() = if (words.toLongOrNull() != null) {
            String.format("%.1f万", words.toLong() / 10000F).let {
                SpannableStringBuilder(it).apply {
                    setSpan(BoldSpan(1.5f), 0, it.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(RelativeSizeSpan(0.55f), it.length - 1, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            words
        }

    /**
     * Truncated ten-thousands; non-numeric or empty words give 0.
     */
    val wordsInt: Long
        get() = (words.toLongOrNull() ?: 0L) / 10000

    /**
     * Status becomes 0 when detail.status contains "完" or equals "false", and 1 otherwise. id,
     * cover, link, reading and score are left untouched.
     */
    fun patchDetail(detail: BookDetail) {
        this.tag = detail.category
        this.introduction = detail.summary
        this.status = if (detail.status.contains("完") || detail.status == "false") 0 else 1
        this.words = detail.words
        this.lastUpdate = detail.update
        this.lastChapter = detail.lastChapter
        this.catalog = detail.catalog
    }

    /**
     * catalog, cover, link, source, coverHash and sourceName are not copied from info.
     */
    fun synchronize(info: BookInfo) {
        this.synchronized = true
        this.id = info.id
        this.tag = info.tag
        this.introduction = info.introduction
        this.status = info.status
        this.words = info.words
        this.lastUpdate = info.lastUpdate
        this.lastChapter = info.lastChapter
        this.reading = info.reading
        this.score = info.score
    }

    companion object {

        /**
         * Only source and name count as content, so a change in lastChapter or score alone is not
         * reported as changed content.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookInfo>() {
            override fun areContentsTheSame(oldItem: BookInfo, newItem: BookInfo): Boolean {
                return oldItem.source == newItem.source && oldItem.name == newItem.name
            }

            override fun areItemsTheSame(oldItem: BookInfo, newItem: BookInfo): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

}
