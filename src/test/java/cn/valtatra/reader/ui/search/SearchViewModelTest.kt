package cn.valtatra.reader.ui.search

import android.app.Application
import android.provider.SearchRecentSuggestions
import app.api.ValtatraApi
import app.core.AppExecutors
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.SearchRepository
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    @Test
    fun suggestsTheQueriesThatSearchSaved() {
        val app = RuntimeEnvironment.getApplication()
        // Search saves a submitted query under the manifest's provider authority, in mode 1.
        SearchRecentSuggestions(app, "cn.valtatra.reader.SearchHistoryProvider", 1).saveRecentQuery("three body", null)
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(ValtatraApi::class.java)
        val user = User(7L, "", "", "")
        val viewModel = SearchViewModel(app, SearchRepository(AppExecutors(), api, Session(app, user),
            DatabaseModule.INSTANCE.provideAppDatabase(app)))

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.querySuggestions("three").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(listOf("three body"), viewModel.querySuggestions("three"))
        assertEquals(emptyList<String>(), viewModel.querySuggestions("dream"))
    }
}
