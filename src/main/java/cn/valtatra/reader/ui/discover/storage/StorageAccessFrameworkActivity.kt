/*
 * Shows the storage folders the user has granted through the system document-tree picker, and
 * offers a WebDAV entry point next to them. The WebDAV and folder data come from StorageViewModel
 * as observed values, and this screen only renders them. Picking a tree sends request code 1, and
 * onActivityResult then keeps the permission and inserts a Folder through the folder DAO. Deleting
 * a folder goes through the same DAO, from a one-option dialog.
 */
package cn.valtatra.reader.ui.discover.storage

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.model.Folder
import cn.valtatra.reader.widget.BoldTextView
import app.shared.core.viewmodel.StorageViewModel
import app.shared.core.util.ToastUtils
import app.shared.core.util.WindowUtils
import app.shared.core.common.BaseListAdapter
import app.shared.core.common.ServiceLocator
import app.shared.core.ui.common.BaseActivity
import app.shared.core.ui.common.SortDialog

@Suppress("DEPRECATION")
class StorageAccessFrameworkActivity : BaseActivity() {

  /**
   * Created lazily because property initializers run before onCreate, when the activity is not yet
   * ready to back a ViewModelProvider.
   */
  private val viewModel: StorageViewModel by lazy {
    ViewModelProvider(this).get(StorageViewModel::class.java)
  }

  private val folderAdapter = BaseListAdapter<Folder>(R.layout.item_storage_folder_option) { it, folder ->
    (it.view as TextView).text = folder.name
    it.view.setOnClickListener { showFolderOptions(folder) }
  }

  private fun showFolderOptions(folder: Folder) {
    // The dialog holds a single option, so the click listener ignores which item was chosen and
    // always deletes this folder.
    val dialog = SortDialog(this, folder.name, listOf(R.string.delete_folder)) { getString(it) }
    dialog.setOnItemClickListener {
      ServiceLocator.database.folderDao().delete(folder)
    }
    dialog.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_storage_access_framework)

    findViewById<BoldTextView>(R.id.mSAFWebDAV).setOnClickListener {
      WindowUtils.startActivity(this, StorageWebDAVActivity::class)
    }
    findViewById<BoldTextView>(R.id.mSAFAuthorize).setOnClickListener {
      launchDocumentTreePicker()
    }

    val recycler = findViewById<RecyclerView>(R.id.mSAFRecycler)
    recycler.adapter = folderAdapter

    viewModel.webdav.observe(this) {
      // A null value or a null url shows the gray description text; any url is shown in blue
      // instead.
      findViewById<BoldTextView>(R.id.mSAFWebDAV).setTextColor(getColor(if (it?.url == null) R.color.dark_gray else R.color.blue))
      findViewById<BoldTextView>(R.id.mSAFWebDAV).text = it?.url ?: getString(R.string.webdav_description)
    }

    viewModel.folders.observe(this) { submitFolders(it) }
  }

  private fun submitFolders(list: List<Folder>) {
    // isInvisible hides the title and list but keeps the space they take in the layout.
    findViewById<TextView>(R.id.mSAFGrantTitle).isInvisible = list.isEmpty()
    findViewById<RecyclerView>(R.id.mSAFRecycler).isInvisible = list.isEmpty()
    folderAdapter.submitList(list)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Code 1 matches launchDocumentTreePicker. Cancelled picks, other requests and results without
    // a URI are ignored.
    if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.dataString == null) return
    // Keep the granted read/write access to the picked tree across restarts
    contentResolver.takePersistableUriPermission(data.data!!, data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    ServiceLocator.database.folderDao().insert(Folder(uri = data.dataString!!))
  }

  private fun launchDocumentTreePicker() = try {
    startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1)
  } catch (e: Exception) {
    ToastUtils.toast(this, e.message ?: e.toString())
  }

}
