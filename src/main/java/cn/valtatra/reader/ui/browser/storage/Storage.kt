/*
 * Lists files supplied by the view model and lets the user re-sort them by modification time or by
 * size. On every resume it checks storage access. Without access, the empty text and the authorize
 * view stay visible, and a tap asks for confirmation before opening the all-files settings screen
 * or the runtime permission prompt. With access and an empty adapter, it subscribes to the view
 * model's file LiveData for the saved sort key, and this fragment, acting as the Observer, passes
 * successful results to the adapter. The sort key is kept in the saved state handle under
 * "order_by", defaulting to "modify_time", and it also drives which sort label is highlighted.
 */
package cn.valtatra.reader.ui.browser.storage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.StorageBinding
import cn.valtatra.reader.model.storage.FileData
import cn.valtatra.reader.ui.browser.storage.adapter.FileDataAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import extensions.SpacingDecoration
import app.ui.autoCleared
import extensions.setupLayout
import extensions.withConfirmation
import fragments.BaseFragment
import fragments.StorageDirections
import app.ui3.navigate as navigateTo
import app.api.Resource
import app.api.ResourceStatus as Status

class Storage: BaseFragment(), Observer<Resource<List<FileData>>> {

    private val viewModel: StorageViewModel by viewModels()
    private var adapter: FileDataAdapter by autoCleared()
    /**
     * Holds the current file-list subscription so its observers can be removed before a new query
     * replaces it; otherwise results for an old sort order would keep reaching the adapter.
     */
    private var fileListData: LiveData<Resource<List<FileData>>>? = null

    // The permission state is refreshed in onResume
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        }

    /**
     * The result is ignored here too, because the check in onResume picks up the outcome once the
     * prompt closes.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        adapter = FileDataAdapter {
            navigateTo(StorageDirections.toFile(it))
        }.apply {
            // Any change, insert or move that lands at position 0, such as a re-sort that puts a
            // different file first, scrolls the list back to the top; bindingOrNull keeps this
            // from touching a view that no longer exists.
            registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0) bindingOrNull<StorageBinding>()?.recycler?.scrollToPosition(0)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0) bindingOrNull<StorageBinding>()?.recycler?.scrollToPosition(0)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    if (toPosition == 0) bindingOrNull<StorageBinding>()?.recycler?.scrollToPosition(0)
                }
            })
        }

        binding<StorageBinding>().toolbar.setupWithNavController(findNavController())
        binding<StorageBinding>().toolbar.title = Build.MODEL

        binding<StorageBinding>().recycler.setupLayout()
        binding<StorageBinding>().recycler.addItemDecoration(SpacingDecoration(requireContext(), 20))
        binding<StorageBinding>().recycler.bindLifecycle(viewLifecycleOwner)
        binding<StorageBinding>().recycler.adapter = adapter

        binding<StorageBinding>().modifyTimeText.setOnClickListener(::onModifyTimeClick)
        binding<StorageBinding>().fileSizeText.setOnClickListener(::onFileSizeClick)
        binding<StorageBinding>().authorizeView.setOnClickListener(::onAuthorizeClick)

        // The highlight follows the saved sort key, starting at "modify_time" when none is stored,
        // so a recreated fragment marks the same label it showed before.
        viewModel.savedStateHandle.getLiveData("order_by", "modify_time")
            .observe(viewLifecycleOwner) { observedField ->
                highlightSortOption(observedField)
            }
    }

    /**
     * The loading bar is visible only during LOADING. Loading and error results return before
     * submitList, so the list keeps its last successful contents. A SUCCESS with null or empty
     * data shows the centered empty-folder message.
     */
    override fun onChanged(resource: Resource<List<FileData>>) {
        binding<StorageBinding>().loadingBar.visibility = if (resource.status == Status.LOADING) View.VISIBLE else View.GONE
        if (resource.status != Status.SUCCESS) return
        adapter.submitList(resource.data)
        if (resource.data.isNullOrEmpty()) {
            binding<StorageBinding>().emptyText.setText(R.string.folder_is_empty)
            binding<StorageBinding>().emptyText.gravity = Gravity.CENTER
            binding<StorageBinding>().emptyText.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        updateStoragePermissionState()
    }

    private fun updateStoragePermissionState() {
        // Above Android 10 (Q) the check is for all-files access; on Q and below, the read
        // permission alone counts as access.
        val isExternalStorageManager = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        binding<StorageBinding>().emptyText.visibility = if (isExternalStorageManager) View.GONE else View.VISIBLE
        binding<StorageBinding>().authorizeView.visibility = if (isExternalStorageManager) View.GONE else View.VISIBLE

        // The list is subscribed only when access exists and nothing is loaded yet, so coming back
        // to a filled list does not restart the query; the old observer is dropped first so two
        // feeds never drive the adapter.
        if (isExternalStorageManager && adapter.isEmpty()) {
            fileListData?.removeObservers(viewLifecycleOwner)
            fileListData = viewModel.observeFiles(viewModel.savedStateHandle.get<String>("order_by") ?: "modify_time")
            fileListData!!.observe(viewLifecycleOwner, this@Storage)
        }
    }

    private fun requestStorageAccess() {
        // Both branches end in launchers whose results are ignored; the new access state is read
        // on the next resume.
        withConfirmation {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                settingsLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    private fun sortFilesBy(field: String) {
        // Tapping the key that is already active does nothing. Otherwise the key is saved first,
        // which moves the highlight through the observer set up in onViewCreated, and then the
        // list is queried again with the new key.
        if ((viewModel.savedStateHandle.get<String>("order_by") ?: "modify_time") == field) return
        fileListData?.removeObservers(viewLifecycleOwner)
        viewModel.savedStateHandle["order_by"] = field
        fileListData = viewModel.observeFiles(field)
        fileListData!!.observe(viewLifecycleOwner, this@Storage)
    }

    private fun highlightSortOption(field: String) {
        binding<StorageBinding>().modifyTimeText.isActivated = field == "modify_time"
        binding<StorageBinding>().fileSizeText.isActivated = field == "file_size"
    }

    private fun onModifyTimeClick(view: View) = sortFilesBy("modify_time")

    private fun onFileSizeClick(view: View) = sortFilesBy("file_size")

    private fun onAuthorizeClick(view: View) = requestStorageAccess()

    companion object
}
