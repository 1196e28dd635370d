package repository

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.liveData
import app.api.Resource
import ba.c_2
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.BookResource
import coil.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.perceptualHash
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BookRepository {

    fun getBookResources(cacheKey: String, force: Boolean) = liveData<Resource<List<BookResource>>> {
        emit(Resource.loading(null))
        // Cached results show only as interim loading data; fresh searches still follow.
        if (!force) emit(Resource.loading(getLruCache().get(cacheKey) as? List<BookResource>))

        val sources = getDatabase().bookSourceDao().getAll(getSession().profileName())
        val buffers = mutableListOf<BookResource>()
        // coroutineScope returns only after every launched source search finishes, so the empty
        // check below sees all results.
        coroutineScope {
            for (source in sources) {
                launch(Dispatchers.IO) {
                    val cacheTag = "$cacheKey:${source.url}"

                    // 优先使用缓存结果
                    val result = getLruCache().get(cacheTag)
                    if (result is BookResource) {
                        buffers.add(result)
                        // Emits a copy, so observers never hold the list that other searches keep
                        // adding to.
                        emit(Resource.loading(buffers.toList()))
                        return@launch
                    }

                    if (source.account) runSearchByJavaScript(this@liveData, cacheKey, source, buffers)
                    else runSearchByJson(this@liveData, cacheKey, source, buffers)
                }
            }
        }
        if (buffers.size == 0) { // 并发搜索后无结果
            emit(Resource.error("暂未搜索到合适的书籍", null))
            return@liveData
        }
        emit(Resource.success(buffers.toList()))
    }

    fun buildBookByResource(resource: BookResource?, info: BookInfo, force: Boolean) = liveData<Resource<Book>> {
        emit(Resource.loading(null))
        val startTime = System.currentTimeMillis()

        // 如果没有提供值 则要求立即获取书籍
        val bookResource = resource ?: try {
            resolveBookResource(info)
        } catch (exception: Exception) {
            emit(Resource.error(exception.message.orEmpty(), null))
            return@liveData
        }

        // 判断是否为会员用户
        val record: ReadRecord? = if (getSession().isVip()) {
            try {
                getApiService().getLastReadRecord(info.id)
            } catch (exception: Exception) {
                // A failed lookup builds the book without syncing a record.
                null
            }
        } else null

        // 构建书籍磁盘缓存
        val directory = getSession().bookFolder(info.id) ?: run {
            emit(Resource.error("构建图书目录失败：${info.id}", null)); return@liveData
        }
        // Wiping first keeps files from an earlier build out of the new folder.
        if (directory.exists()) directory.deleteRecursively()
        File(directory, "images").mkdirs()

        // 将目录保存到目录文件
        val catalog = File(directory, "catalog.md")
        catalog.writeText(buildString {
            for (chapter in bookResource.chapters) {
                // "+" marks a vip chapter, "*" any other.
                append(if (chapter.vip) "+" else "*")
                append(" [${chapter.name}](${chapter.url})\n")
            }
        })

        // 将来源参数保存到数据文件
        if (bookResource.sourceContent.isNotBlank()) {
            val source = if (bookResource.type == "json") File(directory, "source.json") else
                File(directory, "source.js")
            source.writeText(bookResource.sourceContent)
        }
        // Requires non-empty urls, and the Book below requires non-empty chapters.
        File(directory, "metadata.json").writeText("""{"begin":"${bookResource.urls.first()}", "end":"${bookResource.urls.last()}"}""")
        File(directory, "purify.json").writeText("")

        val book = Book(info.id, getSession().profileName(), info.name, info.author, info.cover,
                info.introduction.orEmpty(), info.link, info.tag, info.status, info.source,
                "", bookResource.urls.first(), bookResource.urls.last(), info.lastChapter, bookResource.chapters.size,
                chapter = bookResource.chapters[0].name,
                finished = if (!force) System.currentTimeMillis() else 0L)

        // 同步阅读记录
        record?.run {
            book.time = book.time.coerceAtLeast(count)
            // Clamps into [0, size - 1], e.g. index 250 with 200 chapters gives 199.
            book.current = index.coerceAtMost(bookResource.chapters.size - 1).coerceAtLeast(0)
            book.progress = progress
            book.chapter = bookResource.chapters[book.current].name

            // 有阅读速度时才同步速度与字数
            if (speed > 0) {
                book.speed = speed
                // Example: speed 300 and time 600 give 300 * 600 / 60 = 3000.
                book.word = speed * book.time / 60
            }
            book.finished = endTime?.time ?: 0
        }

        // 更新书源信息
        getDatabase().bookSourceDao().getByUrl(getSession().profileName(), bookResource.sourceUrl)?.let {
            it.frequency = it.frequency + 1
            getDatabase().bookSourceDao().update(it)
        }

        // 至少延时一秒再返回最终结果
        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(book))
    }

    fun binding(book: Book, new: BookInfo) = liveData<Resource<String>> {
        emit(Resource.loading(null))

        // 检查是否为同一本书
        val origin = book.id
        // Characters are compared as distinct sets, and the larger of the two shared ratios must
        // reach 0.5. For "三体" and "三体全集", 2 shared gives 2/4 = 0.5 and 2/2 = 1, so they pass.
        val intersect = book.name.toList().intersect(new.name.toList())
        val intersectRatio = intersect.size.toFloat() / new.name.length
        if (intersectRatio.coerceAtLeast(intersect.size.toFloat() / book.name.length) < 0.5) {
            emit(Resource.error("《${book.name}》和《${new.name}》\n不是同一本图书", null)); return@liveData
        }
        val startTime = System.currentTimeMillis()

        // 重命名目录
        val old = getSession().bookFolder(origin) ?: run {
            emit(Resource.error("《${book.name}》文件不存在", null)); return@liveData
        }

        // 构建新书信息
        val part = if (new.id.isBlank()) {
            try { getBookStandardInfo(new) } catch (exception: Exception) {
                emit(Resource.error(exception.message.orEmpty(), null)); return@liveData
            }
        } else new
        // synchronize may change book.id, so the target folder is resolved after it.
        book.synchronize(part)

        val cur = getSession().bookFolder(book.id) ?: run {
            emit(Resource.error("新建文件夹失败", null)); return@liveData
        }
        // A failed rename removes the target folder and leaves the old one in place.
        val status = old.renameTo(cur).also {
            if (!it) cur.deleteRecursively()
        }
        if (!status) {
            emit(Resource.error("拷贝文件失败", null)); return@liveData
        }
        // The new record is written before the old id is removed.
        getDatabase().bookDao().insert(book)
        getDatabase().bookDao().deleteById(getSession().profileName(), origin)

        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(null))
    }

    /**
     * 计算书籍封面的感知哈希
     */
    private class CoverHashCallback(private val continuation: Continuation<String>) : Target {
        override fun onStart(drawable: Drawable?) {}

        override fun onError(drawable: Drawable?) {}

        override fun onSuccess(result: Drawable) {
            val drawable = result.toBitmap(width = result.intrinsicWidth, height = result.intrinsicHeight)

            // 缩放至 32x32
            val matrix = Matrix().apply {
                // Per-axis factors map any size to 32x32, e.g. 320x480 scales by 0.1 and about
                // 0.0667.
                postScale(32.0f / drawable.width, 32.0f / drawable.height)
            }
            val bitmap = Bitmap.createBitmap(drawable, 0, 0, drawable.width, drawable.height, matrix, true)
            // The key pairs the hash with the source size in thousands of bytes, e.g. 614400 bytes
            // gives 614.
            val key = "${perceptualHash(bitmap)}-${drawable.byteCount / 1000}"
            bitmap.recycle()

            // The continuation resumes only here; b and c leave it suspended.
            continuation.resume(key)
        }
    }

    private val configureJson: c_2.() -> Unit = {
        d(true)
        f(true)
        e(true)
        g(true)
    }
}
