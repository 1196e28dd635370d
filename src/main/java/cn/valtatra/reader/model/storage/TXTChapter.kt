package cn.valtatra.reader.model.storage

import androidx.recyclerview.widget.DiffUtil

/**
 * A chapter of a plain-text book: its title line and the byte range [start, end) it covers in
 * files/origin.txt.
 */
data class TXTChapter(val index: Int, val title: String, val start: Long, val end: Long) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TXTChapter> = object : DiffUtil.ItemCallback<TXTChapter>() {
            override fun areItemsTheSame(oldItem: TXTChapter, newItem: TXTChapter) = oldItem.index == newItem.index

            override fun areContentsTheSame(oldItem: TXTChapter, newItem: TXTChapter) = oldItem == newItem
        }
    }
}
