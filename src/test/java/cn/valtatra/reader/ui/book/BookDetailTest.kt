package cn.valtatra.reader.ui.book

import app.book.navigation.BookDetailArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookDetailBinding
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.ui.AppScreens
import cn.valtatra.reader.ui.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    @Test
    fun showsTheServedBook() {
        val home = AppScreens.start()
        val detail = home.open<BookDetail>(R.id.bookDetail, BookDetailArgs(BookInfo("1002", "星轨旅店", "苏未央", "", "")).toBundle())
        val binding = detail.binding as BookDetailBinding
        assertTrue(AppScreens.idleUntil { binding.book?.introduction?.isNotBlank() == true })
        assertEquals("星轨旅店", binding.book!!.name)
    }
}
