/*
 * Exposes theme data to the UI: paged theme lists, a theme image's full path, saving new or edited
 * themes, downloading and saving a remote theme, and a sample preview page. Each write or load
 * runs in a liveData block on the IO dispatcher and emits once when done, so callers learn the
 * result by observing the returned LiveData. Images are stored as file names inside the session's
 * theme folder: createOrUpdate copies picked images there, and getMipmapPath turns the stored name
 * back into a full path.
 */
package cn.valtatra.reader.viewmodel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.core.data.Repository
import app.common.core.session.LiveDataKt
import app.common.core.widget.book.Layout.PreviewPage
import app.common.core.widget.book.Paint
import cn.valtatra.reader.entity.Theme
import cn.valtatra.reader.utils.TranscodeReading
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ThemeViewModel @ViewModelInject constructor(
    private val session: LiveDataKt,
    val paint: Paint,
    private val repository: Repository
) : ViewModel() {

    fun isSelected(theme: Theme): Boolean = repository.isSelected(theme)

    /**
     * Returns null for a null or blank mipmap; otherwise a stored name such as "42" resolves to
     * the absolute path of file 42 inside themeDir.
     */
    fun getMipmapPath(theme: Theme): String? =
        if (!theme.mipmap.isNullOrBlank()) File(
            session.themeDir(),
            theme.mipmap ?: ""
        ).absolutePath ?: "" else null

    fun getPagingThemes(pool: Boolean): Flow<PagingData<Theme>> {
        // cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them until the
        // ViewModel is cleared.
        return repository.themes(pool).cachedIn(viewModelScope)
    }

    fun createOrUpdate(contentResolver: ContentResolver, theme: Theme): LiveData<Unit> {
        return liveData(context = Dispatchers.IO) {
            val result = when {
                // A negative uid marks an unsaved theme, which gets the current time as uid and
                // the session's author and typeface.
                theme.uid < 0 -> {
                    theme.copy(
                        uid = System.currentTimeMillis(),
                        theAuthor = session.author(),
                        selectTypeface = session.typeface(),
                    )
                }
                else -> theme
            }
            // A picked content:// image is copied into the local theme folder
            if (!result.mipmap.isNullOrBlank() && URLUtil.isContentUrl(result.mipmap)) {
                val uri = Uri.parse(result.mipmap)
                val dst = File(session.themeDir(), "${result.id}")
                contentResolver.openInputStream(uri)?.use {
                    dst.writeBytes(it.readBytes())
                }
                // Only the name is kept, matching what getMipmapPath expects.
                result.mipmap = dst.name
            }
            // The original uid decides insert or update, because result already carries the new
            // uid.
            if (theme.uid < 0) repository.insert(result)
            else repository.update(result, true)
            emit(Unit)
        }
    }

    /**
     * Emits the exception message on failure, in which case nothing is saved, or null once the
     * theme is saved.
     */
    fun download(theme: Theme): LiveData<String?> {
        return liveData(context = Dispatchers.IO) {
            if (!theme.mipmap.isNullOrBlank()) {
                try {
                    repository.download(theme)
                } catch (e: Exception) {
                    emit(e.message)
                    return@liveData
                }
            }
            repository.save(
                theme.copy(
                    theAuthor = repository.session().author(),
                    isShowChapterSeparateLine = false, uploadVersion = 0,
                )
            )
            emit(null)
        }
    }

    fun getPreviewContent(context: Context, theme: Theme): LiveData<PreviewPage> {
        return liveData(context = Dispatchers.IO) {
            // The theme is applied before typesetting so the sample text takes its styles.
            paint.applyTheme(theme)
            val article = context.assets.open("article.txt").use { it.readBytes().toString(Charsets.UTF_8) }
            emit(
                paint.typeset(
                    TranscodeReading.Chapter("", "", false), 0,
                    article, File(""),
                    emptyList(),
                    emptyList(),
                ).first()
            )
        }
    }

}
