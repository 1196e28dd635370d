package app.session

import android.app.Application
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseModuleTest {

    @Test
    fun storesABookOfAUserAndReadsItBack() {
        val database = DatabaseModule.INSTANCE.provideAppDatabase(RuntimeEnvironment.getApplication())
        val user = User(7L, "", "", "")
        database.userDao().save(user)
        database.bookDao().insert(Book("b1", 7L, "书名", "作者", ""))

        assertEquals("书名", database.bookDao().getByIdNullable(7L, "b1")?.name)
        assertNull(database.bookDao().getByIdNullable(8L, "b1"))
        database.close()
    }
}
