/*
 * Passes an array of Book entities between navigation destinations: toBundle stores it under
 * "books", and fromBundle reads it back from that same key.
 */
package app.bookshelf

import android.os.Bundle
import androidx.navigation.NavArgs
import cn.valtatra.reader.model.entity.Book

data class BookGroupsArgs(val books: Array<Book>) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // The key must match the one fromBundle checks, or the round trip fails.
    result.putParcelableArray("books", this.books)
    return result
  }

  companion object {
    @Suppress("deprecation")
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookGroupsArgs {
      // Needed before getParcelableArray so Book instances can be recreated from the parcel.
      bundle.classLoader = BookGroupsArgs::class.java.classLoader
      if (!bundle.containsKey("books")) {
        throw IllegalArgumentException("Required argument \"books\" is missing and does not have an android:defaultValue")
      }
      // Each element is cast to Book; a non-Book element throws ClassCastException.
      val books = bundle.getParcelableArray("books")?.map { it as Book }?.toTypedArray()
        ?: throw IllegalArgumentException("Argument \"books\" is marked as non-null but was passed a null value.")
      return BookGroupsArgs(books)
    }
  }
}
