/*
 * Checks the bookshelf screens: a group's list, the long-press action sheet, creating, renaming
 * and reordering groups, multiple choice, pull-to-refresh updates, the want-to-read list and
 * switching accounts. Before each test the session is read and three books are inserted for user
 * 0. One book has an empty tag and two are tagged "科幻", so the shelf starts with two groups. Tests
 * reach screens through run.open or the shelf's own views, act through clicks or raw touch events,
 * and wait on the book DAO, whose getByIdNullable takes the owner's uid and then the book id.
 */
package cn.valtatra.reader.ui.bookshelf

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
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
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.bookshelf.dialog.BookCollectionAction
import cn.valtatra.reader.ui.book.DataStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookshelfScreensTest {
    private val run = RunningApp().apply { testWorkManager() }

    @After
    fun stop() = run.close()

    private val books get() = run.database.bookDao()

    @Before
    fun shelve() {
        run.session // stores the anonymous user the books belong to
        // Only this book has the empty tag, so the page for books without a group holds exactly
        // one row.
        books.insert(Book("local-1", 0, "雾港来信", "林栖舟", "", tag = ""))
        books.insert(Book("1002", 0, "星轨旅店", "苏未央", "", tag = "科幻", total = 10))
        books.insert(Book("1006", 0, "深海回声", "白禾", "", tag = "科幻", total = 10))
    }

    /**
     * Looks up user 0's book, so it returns null once that book is deleted.
     */
    private fun tagOf(id: String) = books.getByIdNullable(0, id)?.tag

    /** The shelf's page of the books of no group. */
    private fun shelf(): BookshelfBinding {
        // Waits for a Bookshelf fragment that has a view and whose group argument is the empty
        // string.
        run.waitFor("the shelf") { run.fragments().any { it is Bookshelf && it.view != null && it.arguments?.getString("group") == "" } }
        // last takes the latest such fragment when more than one matches.
        return run.fragments().filterIsInstance<Bookshelf>().last { it.view != null && it.arguments?.getString("group") == "" }.binding as BookshelfBinding
    }

    @Test
    fun aGroupShowsItsBooksAndATapOpensTheReader() {
        val list = shelf().recycler
        run.waitFor { list.adapter?.itemCount == 1 }
        run.row(list, 0).performClick()
        run.waitFor { run.nav.currentDestination?.id == R.id.main_activity_page_reader_layout }
    }

    @Test
    fun theActionSheetOpensStorageAndDeletesAfterConfirming() {
        run.row(shelf().recycler, 0).performLongClick()
        val menu = run.reach<BookCollectionAction>().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The sheet lists five actions; row 1 opens storage and row 4 deletes.
        run.waitFor { run.rowTexts(menu) == listOf("绑定", "关于", "分组", "移动", "删除") }
        run.row(menu, 1).performClick()
        // Storage receives the long-pressed book itself, local-1.
        assertEquals("雾港来信", DataStorageArgs.fromBundle(run.reach<DataStorage>().requireArguments()).book.name)

        run.nav.popBackStack()
        run.row(shelf().recycler, 0).performLongClick()
        val again = run.reach<BookCollectionAction>().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        run.row(again, 4).performClick()
        // Delete first replaces the sheet's rows with a single confirm row in the same list; the
        // book goes only after that row is clicked.
        run.waitFor { run.rowTexts(again) == listOf("确定") }
        run.row(again, 0).performClick()
        run.waitFor { books.getByIdNullable(0, "local-1") == null }
    }

    @Test
    fun booksMoveToANewGroupAndAGroupIsRenamed() {
        val star = books.getByIdNullable(0, "1002")!!
        // Opened with one book, the picker applies its choice to that book; it starts with the two
        // groups.
        val groups = run.open(R.id.book_select, BookGroupsArgs(arrayOf(star)).toBundle()) as BookGroups
        run.waitFor { (groups.binding as BookGroupsBinding).recycler.adapter?.itemCount == 2 }
        (groups.binding as BookGroupsBinding).createGroupButton.performClick()
        val rename = (run.reach<BookGroupRename>().binding as BookGroupRenameBinding)
        rename.editText.setText("长篇")
        rename.submitButton.performClick()
        // Creating a group names it and moves 1002 into it, after which navigation returns to
        // home.
        run.waitFor { tagOf("1002") == "长篇" }
        assertEquals(R.id.home, run.nav.currentDestination?.id)

        // With an empty array the same screen manages the groups instead of moving books.
        val manage = run.open(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle()) as BookGroups
        val list = (manage.binding as BookGroupsBinding).recycler
        // Three groups are now listed: the two from setup plus the new one; 未分组 is the row for the
        // empty tag.
        run.waitFor { run.rowTexts(list) == listOf("科幻", "未分组", "长篇") }
        run.row(list, 0).performClick()
        val edit = run.reach<BookGroupRename>().binding as BookGroupRenameBinding
        assertEquals("科幻", edit.editText.text.toString())
        edit.editText.setText("幻想")
        edit.submitButton.performClick()
        // Renaming retags the group's books; by now only 1006 is left under "科幻".
        run.waitFor { tagOf("1006") == "幻想" }
        // The renamed group keeps its place at the top of the list.
        run.waitFor { run.rowTexts((run.reach<BookGroups>().binding as BookGroupsBinding).recycler) == listOf("幻想", "未分组", "长篇") }
    }

    @Test
    fun multipleChoiceMovesAndDeletesTheCheckedBooks() {
        // Opens multiple choice on the "科幻" group, which holds 1002 and 1006.
        val directions = BookCollectionDirections.Companion.actionToBookMultipleChoice("科幻")
        run.open(directions.actionId, directions.arguments)
        var binding = run.reach<BookMultipleChoice>().binding as BookMultipleChoiceBinding
        run.row(binding.recycler, 0).performClick()
        binding.bottomNavigation.findViewById<android.view.View>(R.id.move)!!.performClick()
        val groups = (run.reach<BookGroups>().binding as BookGroupsBinding).recycler
        run.waitFor { run.rowTexts(groups) == listOf("科幻", "未分组") }
        run.row(groups, 1).performClick()
        // Which book sits in row 0 is not fixed, so the tags are compared sorted: one "" and one
        // "科幻".
        run.waitFor { listOf("1002", "1006").map { tagOf(it).orEmpty() }.sorted() == listOf("", "科幻") }

        // The binding is fetched again after the move instead of reusing the earlier one.
        binding = run.reach<BookMultipleChoice>().binding as BookMultipleChoiceBinding
        run.row(binding.recycler, 0).performClick()
        binding.bottomNavigation.findViewById<android.view.View>(R.id.delete)!!.performClick()
        // mapNotNull drops the deleted book, leaving only the moved one with tag "".
        run.waitFor { listOf("1002", "1006").mapNotNull { tagOf(it) } == listOf("") }
    }

    @Test
    fun pullingTheShelfUpdatesItsSerialBooksFromTheirSource() {
        run.storeBookSite()
        // This is a serial book (state 1) whose begin and update links are c/1 and whose latest
        // chapter is the first one.
        books.insert(Book("1001", 0, "雾港来信", "林栖舟", "", source = run.siteUrl, state = 1, beginLink = "c/1", updateLink = "c/1",
            latest = "第一章 来信", total = 1))
        run.session.getBookFile("1001")!!.mkdirs()
        // autoRefresh starts the pull-to-refresh from code, without a gesture.
        shelf().refreshLayout.autoRefresh()
        // The update raises total from 1 to 2 and sets latest to the second chapter's title.
        run.waitFor { books.getByIdNullable(0, "1001")!!.let { listOf(it.total, it.latest) } == listOf(2, "第二章 回信") }
        // The shelf's menu opens the update's results: the book, how long its check took, and that it succeeded.
        (run.page<Bookshelves>().binding as BookshelvesBinding).toolbar.menu.performIdentifierAction(R.id.bookUpdateResults, 0)
        val results = (run.page<BookUpdateResults>().binding as BookUpdateResultsBinding).recycler
        run.waitFor { run.rowTexts(results).any { it.startsWith("《雾港来信》") && "ok · " in it } }
        // This repeats the wait's condition with the row texts as its message, so a failure shows
        // what the rows held.
        assertTrue(run.rowTexts(results).toString(), run.rowTexts(results).any { it.startsWith("《雾港来信》") && "ok · " in it })
    }

    @Test
    fun draggingAGroupBelowAnotherSwapsTheirPlaces() {
        val list = ((run.open(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle()) as BookGroups).binding as BookGroupsBinding).recycler
        run.waitFor { run.rowTexts(list) == listOf("科幻", "未分组") }
        val first = run.row(list, 0)
        val x = first.width / 2f
        // Every event shares downTime 0 and the row's horizontal centre, so together they form one
        // vertical gesture.
        val touch = { action: Int, y: Float -> list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)) }
        // The press lands on the first row's vertical centre. The list's single ItemTouchHelper is
        // found among its item decorations, and single fails if there is none or more than one.
        touch(MotionEvent.ACTION_DOWN, first.height / 2f)
        (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            .startDrag(list.getChildViewHolder(first))
        // The first move makes the helper take the gesture; the next ones drag it past the second row.
        val below = run.row(list, 1).bottom - first.bottom
        // For example, with 100-pixel rows the moves go to y = 100, 150 and 170 from a start at
        // 50. The layout is left to settle after each move.
        for (part in listOf(0.5f, 1f, 1.2f)) {
            touch(MotionEvent.ACTION_MOVE, first.height / 2f + below * part)
            run.waitFor { !list.isLayoutRequested }
        }
        touch(MotionEvent.ACTION_UP, first.height / 2f + below * 1.2f)
        // The screen is closed and reopened, so the order is read back from what was stored.
        run.nav.popBackStack()
        val again = ((run.open(R.id.book_select, BookGroupsArgs(emptyArray()).toBundle()) as BookGroups).binding as BookGroupsBinding).recycler
        // The group for the empty tag now comes first.
        run.waitFor { run.rowTexts(again) == listOf("未分组", "科幻") }
    }

    @Test
    fun aBookWantedFromItsDetailIsOnTheWantToReadList() {
        // Signing in with type 2 happens before the activity starts, so the want request runs
        // under that account.
        run.signIn("reader", type = 2)
        run.activity
        run.open(R.id.bookDetail, BookDetailArgs(BookInfo("1003", "青石巷的猫", "周小满", "", "")).toBundle())
        val toolbar = { (run.reach<BookDetail>().binding as BookDetailBinding).toolbar }
        // The detail has loaded, and with it the want state it asks for on each render.
        run.waitFor { (run.reach<BookDetail>().binding as BookDetailBinding).loadingBar.visibility != android.view.View.VISIBLE && toolbar().menu.findItem(R.id.menu_want).isVisible }
        toolbar().menu.performIdentifierAction(R.id.menu_want, 0)
        // Success shows in the menu, where the unwant item becomes visible.
        run.waitFor { toolbar().menu.findItem(R.id.menu_unwant).isVisible }
        // The server's empty answer is a success: no error tip goes with it.
        assertNull(run.tip)

        val wants = ((run.open(R.id.todo) as WantToRead).binding as RecyclerBinding).recycler
        // The list must hold exactly one row, and that row names the book.
        run.waitFor { run.rowTexts(wants).map { "青石巷的猫" in it } == listOf(true) }
        run.row(wants, 0).performClick()
        run.waitFor { run.nav.currentDestination?.id == R.id.bookDetailFragment }
    }

    /** Another account's group of the same name is another page, which shows that account's books. */
    @Test
    fun anotherSignInWhileTheShelfIsShownChangesItsPages() {
        // The first account signs in before the activity starts.
        run.signIn("qq-first")
        run.activity
        // Its uid is kept to own the first books and to detect the switch to the second account.
        val first = run.session.uid
        books.insert(Book("2001", first, "星轨旅店", "苏未央", "", tag = ""))
        books.insert(Book("2002", first, "青石巷的猫", "周小满", "", tag = "散文"))
        run.waitFor { "星轨旅店" in run.rowTexts(shelf().recycler).joinToString() }
        run.signIn("qq-second")
        // The test waits for a different logged-in uid before inserting, so the new book belongs
        // to the second account.
        run.waitFor { run.session.isLoggedIn && run.session.uid != first }
        books.insert(Book("2003", run.session.uid, "深海回声", "白禾", "", tag = ""))
        // The shelf's page for books without a group now shows the second account's book.
        run.waitFor { "深海回声" in run.rowTexts(shelf().recycler).joinToString() }
    }
}
