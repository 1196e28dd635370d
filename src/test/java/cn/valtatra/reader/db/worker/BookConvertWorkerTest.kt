package cn.valtatra.reader.db.worker

import android.app.Application
import android.net.Uri
import androidx.collection.LruCache
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.api.ApiServiceModule
import app.core.AppExecutors
import app.epub.ContentUriReader
import app.epub.EpubImporter
import app.session.DatabaseModule
import app.session.Session
import app.worker.BookConvertWorkerFactory
import cn.valtatra.reader.model.entity.User
import cn.valtatra.transcode.entity.Chapter
import datastore.serializer.userPreferences
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.BookshelfRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookConvertWorkerTest {

    /** An EPUB and a TXT file, converted through WorkManager, become books on the shelf whose chapters read back. */
    @Test
    fun convertsEpubAndTxtIntoShelfBooks() = runBlocking<Unit> {
        val app = RuntimeEnvironment.getApplication()
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val user = User(7L, "", "", "")
        database.userDao().save(user)
        app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1/").build() }
        val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
        val session = Session(app, user)
        val shelf = BookshelfRepository(app, AppExecutors({ it.run() }, { it.run() }, { it.run() }), session, database, api, LruCache(8))
        // The worker factory the app hands WorkManager, holding the converter's assisted factory.
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOf(BookConvertWorker::class.java.name to
            Provider { BookConvertWorkerFactory { context, parameters -> BookConvertWorker(context, parameters, shelf) } }))
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())

        val dir = File(app.filesDir, "import").apply { mkdirs() }
        val epub = File(dir, "夜航.epub")
        ZipOutputStream(epub.outputStream()).use { zip ->
            mapOf(
                "META-INF/container.xml" to """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""",
                "OEBPS/content.opf" to """<package><metadata><dc:title>夜航</dc:title><dc:creator>林</dc:creator></metadata>
                    <manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/><item id="c1" href="c1.xhtml"/></manifest>
                    <spine><itemref idref="c1"/></spine></package>""",
                "OEBPS/toc.ncx" to """<ncx><navMap><navPoint><navLabel><text>启程</text></navLabel><content src="c1.xhtml"/></navPoint></navMap></ncx>""",
                "OEBPS/c1.xhtml" to "<html><head><title>启程</title></head><body><p>船在夜里离港。</p></body></html>",
            ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }
        val txt = File(dir, "短篇.txt").apply { writeText("第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。\n") }

        val request = OneTimeWorkRequestBuilder<BookConvertWorker>()
            .setInputData(workDataOf("data" to arrayOf(Uri.fromFile(epub).toString(), Uri.fromFile(txt).toString()))).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        var info = workManager.getWorkInfoById(request.id).get()!!
        val end = System.currentTimeMillis() + 20_000
        while (!info.state.isFinished && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)

        val books = database.bookDao().getUserBooks(7L).associateBy { it.name }
        assertEquals(setOf("夜航", "短篇"), books.keys)
        fun chapters(name: String, read: (File, Chapter) -> String?) = File(session.getBookFile(books[name]!!.id)!!, "catalog.md").readLines().map { line ->
            read(session.getBookFile(books[name]!!.id)!!, Chapter(line.substringAfter("[").substringBefore("]("), line.substringAfterLast("](").removeSuffix(")")))!!.trim()
        }
        assertEquals(listOf("船在夜里离港。"), chapters("夜航", EpubImporter::readChapter))
        assertEquals(listOf("## 第一章 雨\n雨下了一夜。", "## 第二章 晴\n早上放晴了。"), chapters("短篇", ContentUriReader::readChapter))
        database.close()
    }
}
