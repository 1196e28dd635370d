/*
 * Holds the navigation arguments for renaming a book group, a Book array plus an optional group
 * name, and rebuilds them from a Bundle, rejecting a missing or null "books" entry.
 */
package app.bookshelf

import android.os.Bundle
import androidx.navigation.NavArgs
import cn.valtatra.reader.model.entity.Book

data class BookGroupRenameArgs(
    val books: Array<Book>,
    val group: String?
) : NavArgs {

  companion object {
    @Suppress("deprecation")
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookGroupRenameArgs {
      // Set before reading the array so the Bundle can unparcel Book objects with this class's
      // loader.
      bundle.classLoader = BookGroupRenameArgs::class.java.classLoader
      if (!bundle.containsKey("books")) {
        throw IllegalArgumentException("Required argument \"books\" is missing and does not have an android:defaultValue")
      }
      val books = bundle.getParcelableArray("books")?.map { it as Book }?.toTypedArray()
        ?: throw IllegalArgumentException("Argument \"books\" is marked as non-null but was passed a null value.")
      // A missing "group" key gives null.
      return BookGroupRenameArgs(books, bundle.getString("group"))
    }
  }
}
