package repository

import android.app.Application
import android.os.Looper
import androidx.collection.LruCache
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.ApiServiceModule
import app.api.ResourceStatus
import app.core.AppExecutors
import app.session.DatabaseModule
import app.session.Session
import app.ui.ActivityTracker
import app.worker.SynchronizeWorkerFactory
import cn.valtatra.reader.db.worker.SynchronizeWorker
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import datastore.serializer.userPreferences
import java.io.File
import java.lang.ref.SoftReference
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Backs a shelf book up through SynchronizeWorker to the server stand-in, then restores it from the backup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRepositoryTest {

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while ((value == null || !done(value!!)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun backsUpAShelfBookAndRestoresIt() = runBlocking<Unit> {
        val server = server.Server.start(0)
        val host = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("cos.endpoint", host + "oss/")
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.contextRef = SoftReference(app)
        app.userPreferences.updateData { it.toBuilder().setHost(host).build() }
        val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val executors = AppExecutors({ it.run() }, { it.run() }, { it.run() })
        val session = Session(app, User.ANONYMOUS)
        ThirdPartyRepository(app, executors, database, api, WXAPIFactory.createWXAPI(app, "wx"), Tencent.createInstance("qq", app))
            .fetchToken(2, "wechat-code").await { it.status != ResourceStatus.LOADING }
        UserRepository(app, executors, session, LruCache(8), api, database).refresh()
        val sync = SyncRepository(app, executors, session, database, api)

        database.bookDao().insert(Book("1001", session.uid, "雾港来信", "林栖舟", "", tag = "悬疑"))
        File(session.getBookFile("1001"), "catalog.md").apply { parentFile!!.mkdirs() }.writeText("* [第一章](1.md)\n")
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOf(SynchronizeWorker::class.java.name to
            Provider { SynchronizeWorkerFactory { context, parameters -> SynchronizeWorker(context, parameters, sync) } }))
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())
        val request = OneTimeWorkRequestBuilder<SynchronizeWorker>().build()
        WorkManager.getInstance(app).enqueue(request)
        WorkManager.getInstance(app).getWorkInfoByIdLiveData(request.id).await { it.state.isFinished }.let { assertEquals(WorkInfo.State.SUCCEEDED, it.state) }

        val sign = database.bookDao().getByIdNullable(session.uid, "1001")!!.sign
        val backups = sync.getBackups().await { it.status != ResourceStatus.LOADING }.data!!
        assertEquals(listOf("1001" to sign), backups.map { it.upload.bookId to it.upload.sign })
        assertTrue(sign.isNotBlank())

        database.bookDao().deleteById(session.uid, "1001")
        session.getBookFile("1001")!!.deleteRecursively()
        assertEquals(ResourceStatus.SUCCESS, sync.restore("1001").await { it.status != ResourceStatus.LOADING }.status)
        assertEquals("悬疑", database.bookDao().getByIdNullable(session.uid, "1001")!!.tag)
        assertEquals("* [第一章](1.md)\n", File(session.getBookFile("1001"), "catalog.md").readText())
        // A book with no backup has nothing to restore.
        assertEquals(ResourceStatus.FAILURE, sync.restore("404").await { it.status != ResourceStatus.LOADING }.status)
        System.clearProperty("cos.endpoint")
        server.stop(0)
    }
}
