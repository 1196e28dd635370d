/*
 * Browses the files of the account held by WebDAVViewModel. A horizontal path list sits above a
 * list of files. A null account leaves the screen. A non-null account sets the toolbar title and
 * loads the starting listing. Clicks on path entries or directories call navigateTo and submit the
 * loaded listing to the file list, while the view model's files LiveData feeds the path list. Back
 * steps to previousFile until none is left.
 */
package cn.valtatra.reader.ui.browser.webdav

import app.adapter3.BaiduFileTreeAdapter
import app.adapter3.WebDavFileAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.databinding.WebdavBinding
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.model.webdav.WebDAVFile
import cn.valtatra.reader.widget.RVLinearLayoutManager
import app.ui3.navigateWithDirections
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import webdav.WebDAVBaseFragment
import webdav.WebDAVFragmentDirections

class WebDAV : WebDAVBaseFragment<WebdavBinding>() {

	private val webDAVViewModel by viewModels<WebDAVViewModel>()

	/**
	 * Both adapters are assigned in initView, so nothing may use them before that runs.
	 */
	private var treeAdapter by autoCleared<BaiduFileTreeAdapter>()
	private var adapter by autoCleared<WebDavFileAdapter>()

	override fun initView(savedInstanceState: Bundle?) {
		treeAdapter = BaiduFileTreeAdapter(::clickedFileTree)
		adapter = WebDavFileAdapter(::clickedFile)

		binding.toolbar.setupWithNavController(findNavController())
		binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
		binding.treeRecycler.layoutManager = RVLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
		binding.treeRecycler.adapter = treeAdapter
		binding.recycler.setNavigationBarPadding()
		binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
		binding.recycler.adapter = adapter

		webDAVViewModel.account.observe(viewLifecycleOwner) { onAccountChanged(it) }
		webDAVViewModel.files.observe(viewLifecycleOwner) { onFilesChanged(it) }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Back steps to the previous folder, or leaves the screen when there is none
		activity?.onBackPressedDispatcher?.addCallback(this) {
			val previous = webDAVViewModel.previousFile
			previous?.let { clickedFileTree(it) } ?: findNavController().popBackStack()
		}
	}

	/**
	 * Every menu item logs out, because the item is ignored. Leaving the screen then depends on
	 * the account observer receiving null.
	 */
	private fun onMenuItemClick(item: MenuItem): Boolean {
		webDAVViewModel.logout()
		return true
	}

	private fun onAccountChanged(account: ThirdAccount?) {
		if (account == null) {
			findNavController().popBackStack()
		} else {
			binding.toolbar.title = account.account
			// With no argument, null is passed to navigateTo.
			clickedFileTree()
		}
	}

	private fun onFilesChanged(files: List<WebDAVFile>) {
		// The selection is set one past the last index. For example, 3 path entries give 3.
		// notifyItemRangeChanged then rebinds all 3 existing entries, even unchanged ones that
		// submitList alone would not rebind.
		treeAdapter.selectedPosition = files.size
		treeAdapter.submitList(files)
		treeAdapter.notifyItemRangeChanged(0, files.size)
	}

	/**
	 * Directories open in place, and any other file goes to the download screen with that file as
	 * its argument.
	 */
	private fun clickedFile(file: WebDAVFile) = if (file.isDirectory) clickedFileTree(file) else navigateWithDirections(WebDAVFragmentDirections.Companion().toDownloading(file))

	/**
	 * Each call adds a new observer, tied to the view lifecycle, on the LiveData that navigateTo
	 * returns.
	 */
	private fun clickedFileTree(file: WebDAVFile? = null) = webDAVViewModel.navigateTo(file).observe(viewLifecycleOwner) { onListLoaded(it) }

	private fun onListLoaded(resource: Resource<MutableList<WebDAVFile>?>?) {
		// Loading and null results leave the current list as it is. Any other status submits
		// resource.data, which may be null.
		if (resource == null || resource.status == ResourceStatus.LOADING) return
		adapter.submitList(resource.data)
	}
}
