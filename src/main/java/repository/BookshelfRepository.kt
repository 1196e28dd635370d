/*
 * Manages a user's bookshelf. Books and groups are written through DAOs of AppDatabase, scoped by
 * session.uid. Bookshelf and user preferences are read from DataStore, and background caching and
 * update checks are handed to WorkManager. A group exists both as a book's tag and as a row in the
 * group table, and getOrCreateGroup creates the row lazily whenever a group name is used or
 * listed. insertBook runs matchBestGroup, and deleting books clears local rows and files before
 * the server is contacted.
 */
package repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.collection.LruCache
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.api.Resource
import cn.valtatra.reader.R
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.worker.BookCacheWorker
import cn.valtatra.reader.db.worker.BookUpdateWorker
import cn.valtatra.reader.model.BookshelfPreferences
import cn.valtatra.reader.model.UserPreferences
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Group
import cn.valtatra.reader.model.entity.User
import app.core.AppExecutors
import datastore.serializer.bookshelfPreferences
import datastore.serializer.userPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.session.Session

class BookshelfRepository @Inject constructor(
        private val context: Context,
        private val appExecutors: AppExecutors,
        private val session: Session,
        private val database: AppDatabase,
        private val apiService: ValtatraApi,
        private val lruCache: LruCache<String, Any>,
) : BaseRepository(session) {

    private val bookshelfStore = context.bookshelfPreferences
    private val userStore = context.userPreferences

    /**
     * Passes a one-element list with a fixed shortcut id to setDynamicShortcuts, so each call
     * replaces the previous continue-reading shortcut instead of adding one. The deep link carries
     * the book id as a query parameter.
     */
    fun createContinueShortcut(book: Book) {
        val shortcutIntent = Intent(Intent.ACTION_VIEW, Uri.parse("valtatra://reader/read?bookId=${book.id}"))
        val shortcut = ShortcutInfoCompat.Builder(context, "valtatra://continue")
                .setShortLabel(context.getString(R.string.shortcut_read_short))
                .setLongLabel(context.getString(R.string.shortcut_read_long, book.name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcuts_read))
                .setIntent(shortcutIntent)
                .build()
        ShortcutManagerCompat.setDynamicShortcuts(context, listOf(shortcut))
    }

    suspend fun insertBook(book: Book): Book? {
        book.created = System.currentTimeMillis() // 创建时间

        return matchBestGroup(book)
    }

    /**
     * The book is inserted before any group is chosen, so it is stored even when no group fits. A
     * non-blank default group from bookshelf preferences wins; otherwise a user with exactly one
     * group gets that group. Returns null once a tag is assigned, and the book itself when the
     * caller still has to pick a group.
     */
    suspend fun matchBestGroup(book: Book): Book? {
        val dao = database.bookDao()
        book.uid = session.uid; dao.insert(book) // 先插入本书

        // Default group from the bookshelf preferences
        val defaultGroup = context.bookshelfPreferences.data.map { it.default }.first()
        if (defaultGroup.isNotBlank()) {
            book.tag = defaultGroup
            dao.update(book)
            return null
        }

        // A single existing group is taken as the book's group
        val userGroups = dao.loadAllGroup(session.uid)
        // With no groups or with two or more, for example size 2, no tag is set and the book is
        // returned.
        if (userGroups.size == 1) {
            book.tag = userGroups.first()
            dao.update(book)
            return null
        }

        return book
    }

    fun cacheBooks(vararg books: Book) {
        // Builds one request per book, with UID and BOOK as input data. The requests are enqueued
        // without a unique name, so caching the same book twice queues two jobs.
        val works = books.map { book ->
            OneTimeWorkRequestBuilder<BookCacheWorker>()
                    .setInputData(workDataOf(
                            "UID" to book.uid,
                            "BOOK" to book.id))
                    .build()
        }
        WorkManager.getInstance(context).enqueue(works)
    }

    fun moveBooksToGroup(group: String, books: Array<Book>) {
        // Tags are written before the group row is ensured. getOrCreateGroup then gives a new name
        // a row and a sort position.
        books.forEach { it.tag = group }; database.bookDao().update(*books)

        getOrCreateGroup(group) // 没有的话创建分组
    }

    /**
     * Rows and files are removed before any network call, so a failed request still leaves the
     * books gone locally. Non-VIP sessions get an immediate success.
     */
    fun deleteBooks(vararg books: Book): LiveData<Resource<Unit>> {
        books.forEach {
            database.bookDao().deleteById(session.uid, it.id)
            session.getBookFile(it.id)?.deleteRecursively()
        }

        if (!session.isVip) {
            return MutableLiveData(Resource.success(null))
        }

        // Only non-local books are sent to the server, with ids converted to Long for the request
        // body. If every book is local, nothing is sent.
        val remoteBookIds = books.filter { !it.isLocal }.map { it.id.toLong() }
        if (remoteBookIds.isEmpty()) {
            return MutableLiveData(Resource.success(null))
        }
        return object : NetworkBoundAction<Unit>(appExecutors) {
            override fun createCall() = apiService.removeShelfBook(mapOf("bookIds" to remoteBookIds))
        }.asLiveData()
    }

    /**
     * The default-group preference follows the rename, then the group row is renamed, or created
     * under newName if oldName had none. Finally every book tagged oldName is retagged.
     */
    suspend fun renameGroup(oldName: String, newName: String) {
        context.bookshelfPreferences.updateData { prefs ->
            prefs.toBuilder().apply {
                if (oldName == default) {
                    setDefault(newName)
                }
            }.build()
        }

        val group = database.groupDao().load(session.uid, oldName)
        if (group == null) {
            getOrCreateGroup(newName)
        } else {
            database.groupDao().update(group.apply { name = newName })
        }

        database.bookDao().updateGroup(session.uid, oldName, newName)
    }

    fun enqueueBookUpdate(group: String? = null) {
        val works = OneTimeWorkRequestBuilder<BookUpdateWorker>()
                .setInputData(workDataOf(
                        BookUpdateWorker.GROUP to group))
                .build()

        // With KEEP, calls made while an update is already pending are dropped, even when they
        // pass a different group.
        WorkManager.getInstance(context).enqueueUniqueWork(
                BookUpdateWorker::class.java.simpleName,
                ExistingWorkPolicy.KEEP,
                works)
    }

    fun updateGroups(vararg groups: Group) {
        database.groupDao().update(*groups)
    }

    /**
     * Restarts whenever the last logged-on user changes, falling back to the anonymous uid.
     * Group-table changes restart the book-group query, so edited sort keys show up in the list.
     */
    fun getAllGroups(): Flow<List<Group>> =
            database.userDao().loadLastLogon().flatMapLatest { user ->
                val uid = (user ?: User.ANONYMOUS).uid
                database.groupDao().loadAll(uid).distinctUntilChanged().flatMapLatest {
                    database.bookDao().loadAllGroups(uid).distinctUntilChanged().map { names ->
                        names.map { getOrCreateGroup(it) }.sortedBy { it.sorted }
                    }
                }
            }

    /**
     * A new group is stored with id 0 and sort 0, then reloaded by name to learn its stored id.
     * Its sort key is set to that id, so a group stored with id 7 gets sorted 7.
     */
    private fun getOrCreateGroup(name: String): Group {
        var group = database.groupDao().load(session.uid, name)
        if (group == null) {
            database.groupDao().insert(Group(0, session.uid, name, 0))

            group = database.groupDao().load(session.uid, name)!!
            group.sorted = group.id; database.groupDao().update(group) // 修正排序
        }
        return group
    }

    /**
     * Binds session.uid once, at call time. It reacts only to changes in book group names, not to
     * edits of the group table.
     */
    fun getAllSortedGroups(): Flow<List<Group>> =
            database.bookDao().loadAllGroups(session.uid).distinctUntilChanged().map { names ->
                names.map { getOrCreateGroup(it) }.sortedBy { it.sorted }
            }

    /**
     * Scoped to the current session's uid.
     */
    fun getBooksByGroup(group: String) = database.bookDao().loadByGroup(session.uid, group)

    fun getBookshelfPreferences(): DataStore<BookshelfPreferences> = bookshelfStore

    fun getUserPreferences(): DataStore<UserPreferences> = userStore

}
