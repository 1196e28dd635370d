/*
 * Checks both home-screen widget providers against the same database: user 7 owns two books, and
 * each widget must show the one updated last, with its author, percentage and reading time. Each
 * widget is created through the shadow AppWidgetManager and its view read by id. Tapping the
 * container starts an activity, and the started intent is handed to a fresh RunningApp that must
 * reach the BookDetail of that book.
 */
package cn.valtatra.reader.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import app.core.SingletonComponent
import cn.valtatra.reader.App
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookDetailBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.book.BookDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The two home-screen widgets show the book the last signed-in reader read last; a tap opens its detail. */
@RunWith(RobolectricTestRunner::class)
class BookAppWidgetTest {

    @Test
    fun widgetsShowTheLastReadBookAndATapOpensIt() {
        val app = RuntimeEnvironment.getApplication() as App
        val database = (app.generatedComponent() as SingletonComponent).appDatabase()
        database.userDao().save(User(7L, "", "", ""))
        // updated 1 against 2 makes "夜航" the last read book.
        database.bookDao().insert(Book("b1", 7L, "旧书", "甲", "").apply { updated = 1L })
        // time 3725 is shown as "1h 2min": 3725 / 3600 gives 1 hour, and the remaining 125 divided
        // by 60 gives 2 minutes.
        database.bookDao().insert(Book("b2", 7L, "夜航", "林", "").apply { current = 4; total = 9; time = 3725; updated = 2L })

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        mapOf(BookCompatAppWidget::class.java to R.layout.book_compat_app_widget, BookOnePlusAppWidget::class.java to R.layout.book_one_plus_app_widget).forEach { (provider, layout) ->
            val view = manager.getViewFor(manager.createWidget(provider, layout))
            assertEquals(listOf("夜航", "林", "50.0%", "1h 2min"), listOf(R.id.tvName, R.id.tvAuthor, R.id.tvPercentage, R.id.tvMinutes).map { view.findViewById<TextView>(it)!!.text.toString() })

            view.findViewById<View>(R.id.container)!!.performClick()
            // The intent the tap started becomes the one the app is launched with, as if the tap
            // had opened it.
            RunningApp().use { run ->
                run.intent = shadowOf(app).nextStartedActivity
                run.waitFor("the detail of 夜航") { (run.page<BookDetail>().binding as BookDetailBinding).book?.name == "夜航" }
            }
        }
    }
}
