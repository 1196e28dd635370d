// Stand-in for the first version's local store (its book, book-source and bookshelf tables), which is not in the tree.
// BookRepository.migrateOldVersionDatabase moves what it holds into the app database; here the tables are kept in
// memory and start empty, so there is nothing to move.
package legacy

object LegacyStore {
    data class Book(
        val objectId: String, val name: String, val author: String, val state: Int, val bookshelf: Long, val link: String,
        val lastChapter: String, val catalog: Int, val chapter: Int, val chapterProgress: Int, val updatedAt: Long,
        val finishedAt: Long, val createdAt: Long,
    )

    data class BookSource(val url: String, val name: String, val version: Int, val account: Boolean, val content: String, val frequency: Int)

    data class Bookshelf(val id: Long, val name: String)

    class Table<T> {
        private val rows = mutableListOf<T>()

        @Synchronized
        fun getAll(): List<T> = rows.toList()

        fun getAllImmediately() = getAll()

        @Synchronized
        fun isNotEmpty() = rows.isNotEmpty()

        @Synchronized
        fun delete(row: T) {
            rows.remove(row)
        }

        @Synchronized
        fun clear() = rows.clear()
    }

    private val books = Table<Book>()
    private val bookSources = Table<BookSource>()
    private val bookshelves = Table<Bookshelf>()

    fun books() = books

    fun bookSources() = bookSources

    fun bookshelves() = bookshelves
}
