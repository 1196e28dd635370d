/*
 * Shows a cloud-disk file browser. A non-null account from BaiduViewModel loads the root
 * directory. Each navigateTo call returns its own LiveData, whose data fills the file list, while
 * the view model's files list drives a horizontal tree strip. Taps open directories or move to a
 * download screen. Back presses walk up through getPreviousFile until it returns null, and a null
 * account or a logout leaves the screen.
 */
package cn.valtatra.reader.ui.browser.baidu

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui3.navigateWithDirections
import baidunetdisk.ui.BaiduNetDiskDirections
import baidunetdisk.ui.BaiduNetDiskFragmentBase
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BaiduBinding
import cn.valtatra.reader.model.baidu.BaiduFile
import cn.valtatra.reader.widget.RVLinearLayoutManager
import filelist.BaiduFileAdapter
import filelist.BaiduFileTreeAdapter

class BaiduNetDisk : BaiduNetDiskFragmentBase<BaiduBinding>() {
	private val viewModel by viewModels<BaiduViewModel>()
	private var treeAdapter: BaiduFileTreeAdapter by autoCleared()
	private var fileAdapter: BaiduFileAdapter by autoCleared()

	override fun initView(savedInstanceState: Bundle?) {
		// Taps in the tree strip always open the entry as a directory, without the dir check that
		// the file list applies.
		treeAdapter = BaiduFileTreeAdapter { file ->
			openDirectory(file)
		}
		fileAdapter = BaiduFileAdapter { file ->
			openFile(file)
		}

		binding.toolbar.setupWithNavController(findNavController())
		// Every menu item logs out, and the result of popBackStack becomes the handled flag.
		binding.toolbar.setOnMenuItemClickListener {
			viewModel.logout()
			findNavController().popBackStack()
		}

		binding.searchView.setOnClickListener {
			navigateWithDirections(BaiduNetDiskDirections.Companion().actionOnly())
		}

		binding.treeRecycler.layoutManager = RVLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL)
		binding.treeRecycler.adapter = treeAdapter

		binding.recycler.setNavigationBarPadding()
		binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
		binding.recycler.adapter = fileAdapter

		// A null account pops back to R.id.home and keeps home on the stack. Any account loads the
		// root, because openDirectory with no argument passes null.
		viewModel.account.observe(viewLifecycleOwner) { account ->
			if (account == null) {
				findNavController().popBackStack(R.id.home, false)
			} else {
				openDirectory()
			}
		}

		viewModel.files.observe(viewLifecycleOwner) { pathList ->
			treeAdapter.setSelectedPosition(pathList.size)
			treeAdapter.submitList(pathList)
			// Rebinds every row so each one picks up the selection set above.
			treeAdapter.notifyItemRangeChanged(0, pathList.size)
		}
	}

	override fun onCreate(state: Bundle?) {
		super.onCreate(state)
		// Registered once in onCreate and bound to the fragment's lifecycle, not the view's, so
		// the callback survives view recreation.
		activity?.onBackPressedDispatcher?.addCallback(this) {
			val parent = viewModel.getPreviousFile()
			if (parent == null) {
				findNavController().popBackStack()
			} else {
				openDirectory(parent)
			}
		}
	}

	private fun openFile(file: BaiduFile) {
		// Only dir == 1 counts as a directory; any other value goes to the download screen.
		if (file.dir == 1) {
			openDirectory(file)
		} else {
			navigateWithDirections(BaiduNetDiskDirections.Companion().actionToDownloading(file))
		}
	}

	private fun openDirectory(file: BaiduFile? = null) {
		// Each call adds a new observer on the view lifecycle, and a null resource clears the
		// list.
		viewModel.navigateTo(file).observe(viewLifecycleOwner) { resource ->
			fileAdapter.submitList(resource?.data)
		}
	}

}
