package cn.valtatra.reader.ui.bookshelf

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.ui.SourceSite
import app.book.navigation.DataStorageArgs
import app.book.navigation.BookDetailArgs
import app.bookshelf.BookGroupsArgs
import cn.valtatra.reader.databinding.BookDetailBinding
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.ui.book.BookDetail
import app.bookshelf.nav.BookCollectionDirections
import app.bookshelf.Bookshelves
import bookshelf.Bookshelf
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookGroupRenameBinding
import cn.valtatra.reader.databinding.BookGroupsBinding
import cn.valtatra.reader.databinding.BookMultipleChoiceBinding
import cn.valtatra.reader.databinding.BookUpdateResultsBinding
import cn.valtatra.reader.databinding.BookshelfBinding
import cn.valtatra.reader.databinding.BookshelvesBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.AppScreens
import cn.valtatra.reader.ui.AppScreens.awaitEquals
import cn.valtatra.reader.ui.AppScreens.idleUntil
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.navController
import cn.valtatra.reader.ui.open
import cn.valtatra.reader.ui.row
import cn.valtatra.reader.ui.texts
import cn.valtatra.reader.ui.bookshelf.dialog.BookCollectionAction
import cn.valtatra.reader.ui.book.DataStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookshelfScreensTest {
    @After
    fun signOut() = AppScreens.signOut()

    private val books get() = AppScreens.graph.appDatabase().bookDao()

    @Before
    fun shelve() {
        AppScreens.graph.session() // stores the anonymous user the books belong to
        books.insert(Book("local-1", 0, "雾港来信", "林栖舟", "", tag = ""))
        books.insert(Book("1002", 0, "星轨旅店", "苏未央", "", tag = "科幻", total = 10))
        books.insert(Book("1006", 0, "深海回声", "白禾", "", tag = "科幻", total = 10))
    }

    private fun tagOf(id: String) = books.getByIdNullable(0, id)?.tag

    @Test
    fun aGroupShowsItsBooksAndATapOpensTheReader() {
        val home = AppScreens.start()
        val shelf = home.find<Bookshelf> { it.arguments?.getString("group") == "" }
        val list = (shelf.binding as BookshelfBinding).recycler
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        list.row(0).performClick()
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.main_activity_page_reader_layout })
    }

    @Test
    fun theActionSheetOpensStorageAndDeletesAfterConfirming() {
        val home = AppScreens.start()
        val shelf = { (home.find<Bookshelf> { it.arguments?.getString("group") == "" }.binding as BookshelfBinding).recycler }
        shelf().row(0).performLongClick()
        val sheet = home.find<BookCollectionAction>()
        val menu = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitEquals(listOf("绑定", "关于", "分组", "移动", "删除")) { menu.texts() }
        menu.row(1).performClick()
        assertEquals("雾港来信", DataStorageArgs.fromBundle(home.find<DataStorage>().requireArguments()).book.name)

        home.navController.popBackStack()
        shelf().row(0).performLongClick()
        val again = home.find<BookCollectionAction>().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        again.row(4).performClick()
        awaitEquals(listOf("确定")) { again.texts() }
        again.row(0).performClick()
        assertTrue(idleUntil { books.getByIdNullable(0, "local-1") == null })
    }

    @Test
    fun booksMoveToANewGroupAndAGroupIsRenamed() {
        val home = AppScreens.start()
        val star = books.getByIdNullable(0, "1002")!!
        val groups = home.open<BookGroups>(R.id.book_select, BookGroupsArgs(arrayOf(star)).toBundle())
        (groups.binding as BookGroupsBinding).createGroupButton.performClick()
        val rename = (home.find<BookGroupRename>().binding as BookGroupRenameBinding)
        rename.editText.setText("长篇")
        rename.submitButton.performClick()
        awaitEquals("长篇") { tagOf("1002") }
        assertEquals(R.id.home, home.navController.currentDestination?.id)

        val manage = home.open<BookGroups>(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle())
        val list = (manage.binding as BookGroupsBinding).recycler
        awaitEquals(listOf("科幻", "未分组", "长篇")) { list.texts() }
        list.row(0).performClick()
        val edit = home.find<BookGroupRename>().binding as BookGroupRenameBinding
        assertEquals("科幻", edit.editText.text.toString())
        edit.editText.setText("幻想")
        edit.submitButton.performClick()
        awaitEquals("幻想") { tagOf("1006") }
        awaitEquals(listOf("幻想", "未分组", "长篇")) { (home.find<BookGroups>().binding as BookGroupsBinding).recycler.texts() }
    }

    @Test
    fun multipleChoiceMovesAndDeletesTheCheckedBooks() {
        val home = AppScreens.start()
        val choice = home.open<BookMultipleChoice>(BookCollectionDirections.Companion.actionToBookMultipleChoice("科幻"))
        var binding = choice.binding as BookMultipleChoiceBinding
        binding.recycler.row(0).performClick()
        binding.bottomNavigation.findViewById<android.view.View>(R.id.move)!!.performClick()
        val groups = (home.find<BookGroups>().binding as BookGroupsBinding).recycler
        awaitEquals(listOf("科幻", "未分组")) { groups.texts() }
        groups.row(1).performClick()
        awaitEquals(listOf("", "科幻")) { listOf("1002", "1006").map { tagOf(it).orEmpty() }.sorted() }

        binding = home.find<BookMultipleChoice>().binding as BookMultipleChoiceBinding
        binding.recycler.row(0).performClick()
        binding.bottomNavigation.findViewById<android.view.View>(R.id.delete)!!.performClick()
        awaitEquals(listOf("")) { listOf("1002", "1006").mapNotNull { tagOf(it) } }
    }

    @Test
    fun pullingTheShelfUpdatesItsSerialBooksFromTheirSource() {
        SourceSite.store()
        books.insert(Book("1001", 0, "雾港来信", "林栖舟", "", source = SourceSite.base, state = 1, beginLink = "c/1", updateLink = "c/1",
            latest = "第一章 来信", total = 1))
        AppScreens.graph.session().getBookFile("1001")!!.mkdirs()
        val home = AppScreens.start()
        (home.find<Bookshelf> { it.arguments?.getString("group") == "" }.binding as BookshelfBinding).refreshLayout.autoRefresh()
        awaitEquals(listOf(2, "第二章 回信")) { books.getByIdNullable(0, "1001")!!.run { listOf(total, latest) } }
        // The shelf's menu opens the update's results: the book, how long its check took, and that it succeeded.
        (home.find<Bookshelves>().binding as BookshelvesBinding).toolbar.menu.performIdentifierAction(R.id.bookUpdateResults, 0)
        val results = (home.find<BookUpdateResults>().binding as BookUpdateResultsBinding).recycler
        AppScreens.idleUntil { results.texts().any { it.startsWith("《雾港来信》") && "ok · " in it } }
        assertTrue(results.texts().toString(), results.texts().any { it.startsWith("《雾港来信》") && "ok · " in it })
    }

    @Test
    fun draggingAGroupBelowAnotherSwapsTheirPlaces() {
        val home = AppScreens.start()
        val list = (home.open<BookGroups>(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle()).binding as BookGroupsBinding).recycler
        awaitEquals(listOf("科幻", "未分组")) { list.texts() }
        val first = list.row(0)
        val x = first.width / 2f
        val touch = { action: Int, y: Float -> list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, first.height / 2f)
        (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            .startDrag(list.getChildViewHolder(first))
        // The first move makes the helper take the gesture; the next ones drag it past the second row.
        val below = list.row(1).bottom - first.bottom
        for (part in listOf(0.5f, 1f, 1.2f)) {
            touch(MotionEvent.ACTION_MOVE, first.height / 2f + below * part)
            AppScreens.idleUntil { !list.isLayoutRequested }
        }
        touch(MotionEvent.ACTION_UP, first.height / 2f + below * 1.2f)
        home.navController.popBackStack()
        val again = (home.open<BookGroups>(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle()).binding as BookGroupsBinding).recycler
        awaitEquals(listOf("未分组", "科幻")) { again.texts() }
    }

    @Test
    fun aBookWantedFromItsDetailIsOnTheWantToReadList() {
        AppScreens.signIn()
        val home = AppScreens.start()
        AppScreens.idleUntil { AppScreens.graph.session().isLoggedIn }
        home.open<BookDetail>(R.id.bookDetail, BookDetailArgs(BookInfo("1003", "青石巷的猫", "周小满", "", "")).toBundle())
        val toolbar = { (home.find<BookDetail>().binding as BookDetailBinding).toolbar }
        awaitEquals(true) { toolbar().menu.findItem(R.id.menu_want).isVisible }
        toolbar().menu.performIdentifierAction(R.id.menu_want, 0)
        awaitEquals(true) { toolbar().menu.findItem(R.id.menu_unwant).isVisible }

        val wants = (home.open<WantToRead>(R.id.todo).binding as RecyclerBinding).recycler
        awaitEquals(listOf(true)) { wants.texts().map { "青石巷的猫" in it } }
        wants.row(0).performClick()
        awaitEquals(R.id.bookDetailFragment) { home.navController.currentDestination?.id }
    }
}
