/*
 * Bundles a polymeric source, one rank and that rank's books so they can travel in a Parcel and be
 * diffed in lists. writeToParcel and CREATOR must use the same order: source, rank, book count,
 * then each book. The reader relies on the count to know how many book records follow.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank

/** 排行榜及其中的书 **/
data class RankBooks(val polymeric: PolymericSource, val rank: Rank, val books: List<BookInfo>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        polymeric.writeToParcel(out, flags)
        rank.writeToParcel(out, flags)
        // The size prefix lets createFromParcel rebuild the list; for example, two books write 2
        // followed by two book records.
        out.writeInt(books.size)
        books.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankBooks> {
            override fun createFromParcel(parcel: Parcel): RankBooks {
                val polymeric = parcelableCreator<PolymericSource>().createFromParcel(parcel)
                val rank = parcelableCreator<Rank>().createFromParcel(parcel)
                val length = parcel.readInt()
                val books = mutableListOf<BookInfo>()
                (0 until length).forEach { _ -> books.add(parcelableCreator<BookInfo>().createFromParcel(parcel)) }
                return RankBooks(polymeric, rank, books)
            }

            override fun newArray(size: Int): Array<RankBooks?> = arrayOfNulls(size)
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankBooks>() {
            override fun areItemsTheSame(oldItem: RankBooks, newItem: RankBooks): Boolean {
                // Identity needs both the rank url and the rank title to match.
                return oldItem.rank.url == newItem.rank.url && oldItem.rank.title == newItem.rank.title
            }

            // Source and rank fields are ignored in this check.
            override fun areContentsTheSame(oldItem: RankBooks, newItem: RankBooks): Boolean {
                // The book lists are compared element by element, so a change in any book is
                // treated as changed.
                return oldItem.books == newItem.books
            }
        }
    }
}
