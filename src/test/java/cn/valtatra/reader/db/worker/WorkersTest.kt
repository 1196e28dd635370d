package cn.valtatra.reader.db.worker

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.epub.ContentUriReader
import app.epub.EpubImporter
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workers, run by the app's WorkManager (WorkManager's test driver) with the graph's worker factories. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    /** Another app's files, as a document provider names them (their streams are registered with the resolver). */
    class Documents : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, "shared/" + uri.lastPathSegment)
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun RunningApp.books() = graph.appDatabase().bookDao().getUserBooks(graph.session().uid).associateBy { it.name }

    /** The texts of a book's chapters, as its catalog lists them. */
    private fun RunningApp.chapters(book: Book, read: (File, Chapter) -> String?) = graph.session().getBookFile(book.id)!!.let { folder ->
        File(folder, "catalog.md").readLines().map { line ->
            read(folder, Chapter(line.substringAfter("[").substringBefore("]("), line.substringAfterLast("](").removeSuffix(")")))!!.trim()
        }
    }

    /**
     * An EPUB and a TXT file that another app opens with this one are converted, one after the other, into shelf
     * books whose chapters read back; the shelf has one group, so the books go into it and the app returns home.
     */
    @Test
    fun convertsOpenedEpubAndTxtIntoShelfBooks() = RunningApp().use { run ->
        val shared = File(run.app.cacheDir, "shared").apply { mkdirs() }
        ZipOutputStream(File(shared, "夜航.epub").outputStream()).use { zip ->
            mapOf(
                "META-INF/container.xml" to """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""",
                "OEBPS/content.opf" to """<package><metadata><dc:title>夜航</dc:title><dc:creator>林</dc:creator></metadata>
                    <manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/><item id="c1" href="c1.xhtml"/></manifest>
                    <spine><itemref idref="c1"/></spine></package>""",
                "OEBPS/toc.ncx" to """<ncx><navMap><navPoint><navLabel><text>启程</text></navLabel><content src="c1.xhtml"/></navPoint></navMap></ncx>""",
                "OEBPS/c1.xhtml" to "<html><head><title>启程</title></head><body><p>船在夜里离港。</p></body></html>",
            ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }
        File(shared, "短篇.txt").writeText("第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。\n")
        Robolectric.setupContentProvider(Documents::class.java, "cn.valtatra.reader.test.documents")
        run.activity
        for (name in listOf("夜航.epub", "短篇.txt")) {
            val uri = Uri.parse("content://cn.valtatra.reader.test.documents/$name")
            shadowOf(run.app.contentResolver).registerInputStreamSupplier(uri) { File(shared, name).inputStream() }
            run.controller.newIntent(Intent(Intent.ACTION_VIEW, uri))
            run.waitFor { name.substringBefore(".") in run.books() && run.nav.currentDestination?.id == R.id.home }
        }

        assertEquals(listOf("船在夜里离港。"), run.chapters(run.books().getValue("夜航"), EpubImporter::readChapter))
        assertEquals(listOf("## 第一章 雨\n雨下了一夜。", "## 第二章 晴\n早上放晴了。"), run.chapters(run.books().getValue("短篇"), ContentUriReader::readChapter))
    }

    /** A file that is no EPUB fails with the importer's message; beside a good TXT, the import succeeds with the TXT's book. */
    @Test
    fun convertsWhatItCanAndReportsTheRest() = RunningApp().use { run ->
        run.activity
        val broken = File(run.app.cacheDir, "坏.epub").apply { writeText("不是压缩包") }
        val txt = File(run.app.cacheDir, "短篇.txt").apply { writeText("第一章 雨\n雨下了一夜。\n") }
        fun convert(vararg files: File): WorkInfo {
            val request = OneTimeWorkRequestBuilder<BookConvertWorker>()
                .setInputData(workDataOf("data" to files.map { Uri.fromFile(it).toString() }.toTypedArray())).build()
            WorkManager.getInstance(run.app).enqueue(request)
            return run.await(WorkManager.getInstance(run.app).getWorkInfoByIdLiveData(request.id)) { it.state.isFinished }
        }
        val alone = convert(broken)
        assertEquals(WorkInfo.State.FAILED, alone.state)
        assertTrue(alone.outputData.getString("message").orEmpty().isNotBlank())
        // A download of the same name that stopped halfway is left in the cache; the chosen file is read, not it.
        File(run.session.cacheDir, "短篇.txt").writeText("第一章 旧\n半截")
        val mixed = convert(broken, txt)
        assertEquals(mixed.outputData.toString(), WorkInfo.State.SUCCEEDED, mixed.state)
        assertEquals(setOf("短篇"), run.books().keys)
        assertEquals(listOf("## 第一章 雨\n雨下了一夜。"), run.chapters(run.books().getValue("短篇"), ContentUriReader::readChapter))
    }

    /**
     * A shelf book read through a JSON book source takes the site's new chapter into its catalog, then caches every
     * chapter's text, with its progress on the chapter-cache notification channel.
     */
    @Test
    fun updatesAndCachesASourceBook() = RunningApp(mapOf(
        "/toc.html" to """<ul><li><a href="/c/1.html">第一章</a></li><li><a href="/c/2.html">第二章</a></li></ul>""",
        "/c/1.html" to """<div id="content"><p>雨下了一夜。</p></div>""",
        "/c/2.html" to """<div id="content"><p>早上放晴了。</p></div>""",
    )).use { run ->
        val base = run.siteUrl
        run.signIn()
        run.activity
        val uid = run.session.uid
        val book = Book("7", uid, "雨夜", "林", "", state = 1, tag = "连载", beginLink = "${base}toc.html", updateLink = "${base}toc.html", latest = "第一章", total = 1)
        run.database.bookDao().insert(book)
        run.session.getBookFile("7")!!.apply { mkdirs() }.let { folder ->
            File(folder, "source.json").writeText("""{"name": "站", "url": "$base", "version": 1,
                "catalog": {"list": "li", "name": "a", "chapter": "a@attr->href"}, "chapter": {"content": "#content"}}""")
            File(folder, "catalog.md").writeText("* [第一章](${base}c/1.html)\n")
        }

        run.graph.bookRepository().enqueueBookUpdate("连载")
        run.waitFor { run.database.bookDao().getByIdNullable(uid, "7")?.total == 2 }
        assertEquals("第二章", run.database.bookDao().getByIdNullable(uid, "7")!!.latest)

        run.graph.bookRepository().cacheBooks(run.database.bookDao().getByIdNullable(uid, "7")!!)
        val texts = File(run.session.getBookFile("7"), "texts")
        run.waitFor { File(texts, "1.md").exists() }
        assertEquals(listOf("雨下了一夜。", "早上放晴了。"), listOf("0.md", "1.md").map { File(texts, it).readText().trim() })
        assertTrue(run.app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("CHAPTER_CACHE") != null)
    }

    /** A script source whose catalog comes back empty leaves the book's catalog as it was. */
    @Test
    fun keepsTheCatalogWhenTheSourceListsNoChapters() = RunningApp(mapOf("/c/9" to "[]")).use { run ->
        run.storeBookSite()
        run.activity
        run.database.bookDao().insert(Book("9", 0, "雾港来信", "林栖舟", "", state = 1, tag = "连载", source = run.siteUrl,
            beginLink = "c/9", updateLink = "c/9", latest = "第一章 来信", total = 1))
        val catalog = File(run.session.getBookFile("9")!!.apply { mkdirs() }, "catalog.md").apply { writeText("* [第一章 来信](t/1)\n") }
        run.graph.bookRepository().enqueueBookUpdate("连载")
        run.await(WorkManager.getInstance(run.app).getWorkInfosForUniqueWorkLiveData("BookUpdateWorker")) { it.singleOrNull()?.state?.isFinished == true }
        assertEquals("* [第一章 来信](t/1)\n", catalog.readText())
    }

    /** Books kept before signing in (uid 0), with their files, move to the signed-in account. */
    @Test
    fun movesSignedOutBooksToTheAccount() = RunningApp().use { run ->
        run.signIn()
        run.activity
        val uid = run.session.uid
        run.database.bookDao().insert(Book("local-1", 0, "纸上庭园", "林栖舟", ""))
        File(run.app.filesDir, "books/0/local-1/catalog.md").apply { parentFile!!.mkdirs() }.writeText("* [后记](1.md)\n")
        run.activity.viewModel.migrateOldVersionDatabase()
        run.waitFor { run.database.bookDao().getByIdNullable(uid, "local-1") != null }
        assertEquals("* [后记](1.md)\n", File(run.session.getBookFile("local-1"), "catalog.md").readText())
        assertEquals(emptyList<Book>(), run.database.bookDao().getUserBooks(0))
    }

    /**
     * Reading logs go to the server, which counts them towards the account's reading time; the worker gives the time it
     * ran. Home records the first run of the app's unique work and, after a later one, refreshes today's time, which
     * signs the day once half an hour is read.
     */
    @Test
    fun uploadsReadingLogs() = RunningApp().use { run ->
        run.signIn()
        run.activity
        val uid = run.session.uid
        val now = System.currentTimeMillis()
        run.database.recordDao().insert(Record(0, "1001", uid, "雾港来信", "林栖舟", 0, "第一章", 80, 50, 1800, 300, now, "", "")
            .run { copy(sign = Record.generateSign(this), valid = Record.generateValid(this)) })
        val analysis = {
            val request = OneTimeWorkRequestBuilder<StatisticalAnalysisWorker>().build()
            WorkManager.getInstance(run.app).enqueueUniqueWork(StatisticalAnalysisWorker::class.java.simpleName, ExistingWorkPolicy.KEEP, request)
            run.await(WorkManager.getInstance(run.app).getWorkInfoByIdLiveData(request.id)) { it.state.isFinished }
        }
        val info = analysis()
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertTrue(info.outputData.getLong("result", 0) >= now)
        assertEquals(emptyList<Record>(), run.database.recordDao().loadAll(uid))
        val profile = { runBlocking { run.graph.apiService().getUserProfile() } }
        assertEquals(30, profile().today)
        run.idle()
        assertFalse(profile().hasSign)
        analysis()
        run.waitFor { profile().hasSign }
    }
}
