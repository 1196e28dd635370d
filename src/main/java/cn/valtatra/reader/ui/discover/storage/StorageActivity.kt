/*
 * Shows the documents found in the user's folders, filters them by name, and imports a tapped
 * document onto a bookshelf. Each list of folders from the view model starts a scan whose results
 * fill the adapter. The search box filters the view model's full document list on every keystroke.
 * A tap passes a duplicate check, then goes to the default bookshelf or to one picked in a dialog.
 * Remote documents are downloaded first, TXT files go to a conversion screen, and other files are
 * imported directly. Import events from EventBus then refresh that row's spinner.
 */
package cn.valtatra.reader.ui.discover.storage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.model.Bookshelf
import cn.valtatra.reader.model.Document
import cn.valtatra.reader.model.Folder
import cn.valtatra.reader.module.RVLinearLayoutManager
import cn.valtatra.reader.widget.BoldTextView
import kotlinx.android.synthetic.main.activity_storage.*
import lib.base.app.viewmodel.StorageViewModel
import lib.base.app.util.EditTextUtil
import lib.base.app.util.ToastUtils
import lib.base.app.util.WindowUtils
import lib.base.app.support.BaseListAdapter
import lib.base.app.support.BookshelfStore
import lib.base.app.support.Events
import lib.base.app.support.ImportQueue
import lib.base.app.ui.base.BaseActivity
import lib.base.app.ui.dialog.BookshelfPickerDialog
import lib.base.app.ui.fragment.empty.EmptyFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

class StorageActivity : BaseActivity() {

    private val viewModel: StorageViewModel by lazy { ViewModelProvider(this)[StorageViewModel::class.java] }
    private val inputMethodManager: InputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * One formatter is created on first bind and reused for every row.
     */
    private val dateFormat: SimpleDateFormat by lazy(DateFormatProvider)

    private val folderAdapter = BaseListAdapter<Document>(
        2131493044,
    ) { holder, item ->

        holder.view.findViewById<ImageView>(R.id.mFileType).setImageResource(
            when(item.extension) {
                "txt" -> 2131230954
                "epub" -> 2131230952
                "mobi" -> 2131230953
                "azw", "azw3" -> 2131230950
                else -> 2131230951 // 其他格式
            }
        )
        holder.view.findViewById<BoldTextView>(R.id.mFileName).text = item.name
        // Size and modified time are joined by a bar padded with U+2000 spaces.
        holder.view.findViewById<TextView>(R.id.mFileInfo).text = "%s\u2000|\u2000%s".format(item.size, dateFormat.format(item.modified))
        // The spinner shows while the id is queued for import. It updates only when the row is
        // rebound by onEvent or openWithBookshelf.
        holder.view.findViewById<ProgressBar>(R.id.mFileLoading).visibility = if (ImportQueue.importing().contains(item.id)) View.VISIBLE else View.GONE

        // adapterPosition is read at click time so the row at its current index can be refreshed
        // later.
        holder.view.setOnClickListener { openDocument(holder.adapterPosition, item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492939)

        mTopbar.setOnMenuClickListener { WindowUtils.launch(this, StorageAccessFrameworkActivity::class) }

        // 输入搜索关键字
        EditTextUtil.onTextChanged(mSearchBox) { keyword ->
            mSearchClear.visibility = if (keyword.isNotBlank()) View.VISIBLE else View.GONE
            // Each change filters viewModel.documents(), not the shown list, so deleting
            // characters widens the results again. The match is case-sensitive.
            folderAdapter.submitList(viewModel.documents().run {
                if (keyword.isBlank())
                    // A blank keyword gives a new copy of every document instead of the view
                    // model's own list.
                    this.toMutableList()
                else
                    this.filter { folder -> folder.name.contains(keyword) }
            })
        }
        mSearchClear.setOnClickListener {
            inputMethodManager.hideSoftInputFromWindow(mSearchBox.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            mSearchBox.clearFocus()
            mSearchBox.text?.clear()
        }
        mStorageRecycler.layoutManager = RVLinearLayoutManager(this)
        mStorageRecycler.adapter = folderAdapter

        viewModel.loading().observe(this) {
            mTopbar.setProgressVisible(it)
            // The search box stays hidden until at least one document exists.
            mSearchBoxLayout.visibility = if (viewModel.documents().isNotEmpty()) View.VISIBLE else View.GONE
            // The empty placeholder appears only after loading ends with no documents.
            togglePlaceholder(!it && viewModel.documents().isEmpty())
        }
        // Every folder emission starts a fresh scan via loadDocuments.
        viewModel.folders().observe(this) {
            loadDocuments(it)
        }

        // 打开传入的文档
        try {
            // Without a URI extra, onCreate simply ends with the list already set up.
            val uri: Uri = intent.getParcelableExtra("file_name") ?: return
            val file = viewModel.toDocument(this, DocumentFile.fromSingleUri(this, uri)) ?: return
            // Position -1 means no list row to refresh.
            openDocument(-1, file)
        } catch (exception: Exception) {
            ToastUtils.show(this, "厚墨没有读取该文件的权限")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Events.ImportEvent) {
        ToastUtils.showState(this, event.message, if (event.success) 1 else 3)

        // The row is looked up in the currently shown list, so a row hidden by the filter is not
        // refreshed.
        val position = folderAdapter.currentList.indexOfFirst { it.id == event.id }
        if (position > -1) {
            folderAdapter.notifyItemChanged(position)
        }
    }

    private fun openDocument(position: Int, document: Document) {
        // Already shelved or already importing documents are rejected, which also blocks repeat
        // taps during an import.
        if (BookshelfStore.bookIds().has(document.id) || ImportQueue.importing().contains(document.id)) {
            ToastUtils.show(this, "已在书架")
            return
        }

        BookshelfStore.defaultBookshelf().let {
            // With no default bookshelf, the import continues only after the user picks one in the
            // dialog.
            if (it == null) {
                BookshelfPickerDialog().apply {
                    onSelected { bookshelf ->
                        openWithBookshelf(position, document, bookshelf)
                    }
                }.show(supportFragmentManager)
            } else {
                openWithBookshelf(position, document, it)
            }
        }
    }

    private fun openWithBookshelf(position: Int, document: Document, bookshelf: Bookshelf) {
        // A negative position, as used for an intent-opened file, skips the row refresh.
        if (position >= 0) {
            folderAdapter.notifyItemChanged(position)
        }

        if (document.resource != null) { // 先下载资源
            // After the download, the method runs again on a Document built from the local file.
            // It keeps the original id, so the duplicate check, spinner and import events still
            // match.
            viewModel.download(this, document.resource!!).observe(this) {
                if (it != null) {
                    val myDocument = Document(it.nameWithoutExtension, it.extension, documentFile = DocumentFile.fromFile(it))
                    myDocument.id = document.id
                    openWithBookshelf(position, myDocument, bookshelf)
                } else {
                    ToastUtils.showState(this, "下载失败", 2)
                }
            }
        } else if (document.extension.equals("txt", true)) { // TXT 交由转换页面处理
            val intent = Intent(this, TXTConvertActivity::class.java)
            intent.putExtra("file_name", document.name)
            intent.putExtra("file_path", document.uri)
            intent.putExtra("bookshelf", bookshelf.id)
            startActivity(intent)
        } else if (document.file != null) {
            // A non-TXT document with neither resource nor file is silently ignored.
            viewModel.importBook(
                this, document.id, cacheDir, document.file!!, bookshelf
            )
        }
    }

    private fun togglePlaceholder(show: Boolean) {
        if (show) {
            // The EmptyFragment is added only when no fragment is present, so repeated calls do
            // not stack copies.
            if (supportFragmentManager.fragments.isEmpty()) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, EmptyFragment())
                    .commitAllowingStateLoss()
            }
        }
        if (!show) {
            if (supportFragmentManager.fragments.isNotEmpty()) {
                val transaction = supportFragmentManager.beginTransaction()
                // Hiding removes the first fragment, which this method is the one to add.
                transaction.remove(supportFragmentManager.fragments.first()).commitAllowingStateLoss()
            }
        }
    }

    private fun loadDocuments(folders: List<Folder>) {
        // getExternalFilesDir("books") is passed along with the folders and may be null when
        // external storage is unavailable.
        viewModel.scanFolders(this, getExternalFilesDir("books"), folders).observe(this) {
            folderAdapter.submitList(it)
        }
    }

}
