/*
 * Lists book files found in storage, filters them by name, and starts importing a chosen file onto
 * a bookshelf. Each folders emission runs queryDocuments, and its result goes to the adapter. The
 * search box filters controller.documents again on every change. The loading observer shows or
 * hides the search bar and the empty-state fragment. A tap or an incoming file Uri goes through
 * publish, which routes by resource, extension and local file. BookFileLinkEvent rebinds the
 * affected row, whose spinner depends on ImportQueue.pending.
 */
package cn.valtatra.reader.view.discover.storage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.controller.StorageController
import cn.valtatra.reader.extension.onTextChanged
import cn.valtatra.reader.extension.openActivity
import cn.valtatra.reader.extension.showToast
import cn.valtatra.reader.model.Bookshelf
import cn.valtatra.reader.model.Document
import cn.valtatra.reader.model.Folder
import cn.valtatra.reader.module.BookshelfStore
import cn.valtatra.reader.module.ImportQueue
import cn.valtatra.reader.module.ListAdapter
import cn.valtatra.reader.module.Notify
import cn.valtatra.reader.module.RVLinearLayoutManager
import cn.valtatra.reader.view.aac.LifecycleActivity
import cn.valtatra.reader.view.common.help.EmptyStateFragment
import cn.valtatra.reader.view.dialog.BookshelfPickerDialog
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.ImeEditText
import cn.valtatra.reader.widget.TopbarView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

class StorageActivity : LifecycleActivity() {

    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val controller by lazy {
        ViewModelProvider(this)[StorageController::class.java]
    }
    /**
     * Lazy, so it is first built when a row is bound; the pattern gives a 24-hour date and time
     * down to minutes.
     */
    private val formatter by lazy { SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE) }

    /**
     * Icons match the extension exactly and case-sensitively, so "EPUB" gets the unknown icon;
     * "azw" and "azw3" share one icon.
     */
    private val adapter = ListAdapter<Document>(
        R.layout.item_storage
    ) { item, document ->
        item.view.findViewById<ImageView>(R.id.mFileType).setImageResource(
            when (document.extension) {
                "epub" -> R.drawable.ic_file_epub
                "azw3" -> R.drawable.ic_file_azw
                "azw" -> R.drawable.ic_file_azw
                "mobi" -> R.drawable.ic_file_mobi
                "txt" -> R.drawable.ic_file_txt
                else -> R.drawable.ic_file_unknown
            }
        )

        item.view.findViewById<BoldTextView>(R.id.mFileName).text = document.name
        // The info line is the size, then the modified time, split by a bar padded with en-quad
        // spaces.
        item.view.findViewById<TextView>(R.id.mFileInfo).text = String.format(
            "%s\u2000|\u2000%s",
            document.size,
            formatter.format(document.modified)
        )
        // The spinner shows while this document's id is in the import queue.
        item.view.findViewById<ProgressBar>(R.id.mFileLoading).isVisible =
            ImportQueue.pending.contains(document.id)

        // adapterPosition is read at click time, so it can be -1 if the row is leaving, and
        // publish then skips the row refresh.
        item.view.setOnClickListener {
            publish(item.adapterPosition, document)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage)

        findViewById<TopbarView>(R.id.mTopbar).onMenuClickListener = {
            openActivity(StorageAccessFrameworkActivity::class)
        }

        findViewById<ImeEditText>(R.id.mSearchBox).onTextChanged { key ->
            findViewById<ImageView>(R.id.mSearchClear).isVisible = key.isNotBlank()
            // A blank key shows a copy of the full document list; otherwise it is a case-sensitive
            // substring match on the name only.
            val list = if (key.isBlank()) {
                controller.documents.toList()
            } else controller.documents.filter {
                it.name.contains(key)
            }
            adapter.submitList(list)
        }

        // Clearing the text fires onTextChanged with an empty key, which restores the full list
        // and hides this button.
        findViewById<ImageView>(R.id.mSearchClear).setOnClickListener {
            inputMethodManager.hideSoftInputFromWindow(
                findViewById<ImeEditText>(R.id.mSearchBox).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            findViewById<ImeEditText>(R.id.mSearchBox).clearFocus()
            findViewById<AppCompatEditText>(R.id.mSearchBox).text?.clear()
        }

        findViewById<RecyclerView>(R.id.mStorageRecycler).run {
            layoutManager = RVLinearLayoutManager(this@StorageActivity)
            adapter = this@StorageActivity.adapter
        }

        // The search bar shows only when there are documents; the help view only when not busy and
        // the list is empty.
        controller.loading.observe(this) { busy ->
            findViewById<TopbarView>(R.id.mTopbar).setProgressVisible(busy)
            findViewById<RelativeLayout>(R.id.mSearchBoxLayout).isVisible =
                controller.documents.isNotEmpty()
            checkHelpView(!busy && controller.documents.isEmpty())
        }

        // Each folders emission starts a new query and observes its result.
        controller.folders.observe(this) { queryFiles(it) }

        // The launch Intent may carry a Uri under "file_name"; without one, onCreate ends here
        // after all views are set up. Any exception while reading it shows a permission toast.
        try {
            @Suppress("DEPRECATION")
            val file = intent.getParcelableExtra<Uri?>("file_name") ?: return
            val document = controller.readDocument(this, DocumentFile.fromSingleUri(this, file))
            if (document != null) {
                // -1 means no row exists for this file, so no row is refreshed.
                publish(-1, document)
            }
        } catch (e: Exception) {
            showToast(this, "厚墨没有读取该文件的权限")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Notify.BookFileLinkEvent) {
        showToast(this, event.message, if (event.success) 1 else 3)
        // Looks the row up by bookId in the shown list so its spinner updates; a book not in the
        // list is ignored.
        adapter.currentList.indexOfFirst { it.id == event.bookId }.let { if (it > -1) adapter.notifyItemChanged(it) }
    }

    private fun queryFiles(folders: List<Folder>) {
        // getExternalFilesDir can return null when external storage is unavailable, and that value
        // is passed on unchanged.
        controller.queryDocuments(this, getExternalFilesDir("books"), folders)
            .observe(this) {
                adapter.submitList(it)
            }
    }

    /**
     * At most one empty-state fragment is added, and the empty-state fragment is removed when the list
     * has content. Repeated calls therefore change nothing. commitAllowingStateLoss avoids an
     * exception if this runs after state is saved.
     */
    private fun checkHelpView(isVisible: Boolean) {
        if (isVisible) {
            // Any fragment of any type already present stops the help view from being added.
            if (supportFragmentManager.fragments.isEmpty()) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, EmptyStateFragment())
                    .commitAllowingStateLoss()
            }
        } else if (supportFragmentManager.fragments.any { it is EmptyStateFragment }) {
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.fragments.last { it is EmptyStateFragment })
                .commitAllowingStateLoss()
        }
    }

    private fun publish(position: Int, document: Document) {
        // Stops files that are already indexed or still queued; this also makes a repeated tap
        // during an import show a toast instead of importing twice.
        if (BookshelfStore.bookIndex.has(document.id) || ImportQueue.pending.contains(document.id)) {
            showToast(this, "已在书架")
            return
        }

        val bookshelf = BookshelfStore.defaultBookshelf
        // With no default shelf, the picker's callback resumes at the three-argument overload with
        // the chosen shelf.
        if (bookshelf == null) {
            BookshelfPickerDialog().apply {
                setCallback { publish(position, document, it) }
            }.show(supportFragmentManager)
        } else {
            publish(position, document, bookshelf)
        }
    }

    private fun publish(position: Int, document: Document, bookshelf: Bookshelf) {
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
        // The downloaded File becomes a new Document that keeps the original id, so shelf, queue
        // and row checks still match. It is then published again.
        if (document.resource != null) {
            controller
                .download(this, document.resource!!).observe(this) {
                    if (it != null) {
                        val doc = Document(
                            it.nameWithoutExtension,
                            it.extension,
                            file = DocumentFile.fromFile(it)
                        )
                        doc.id = document.id
                        publish(position, doc, bookshelf)
                    } else {
                        showToast(this, "下载失败", 2)
                    }
                }
        } else if (document.extension.equals("txt", true)) {
            Intent(this, TXTConvertActivity::class.java).run {
                putExtra("file_name", document.name)
                putExtra("file_path", document.uri)
                putExtra("bookshelf", bookshelf.id)
                startActivity(this)
            }
        } else if (document.file != null) {
            controller.importFile(this, document.id, cacheDir, document.file!!, bookshelf)
        }

    }
}
