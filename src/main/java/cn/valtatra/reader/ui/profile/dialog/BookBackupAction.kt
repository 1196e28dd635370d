/*
 * Shows a bottom sheet for one backup from navArgs.backup, with cover, name, upload size, author
 * and a one-entry menu. The first tap on the menu swaps it for a confirmation entry, and the
 * second asks the view model to restore the backup. On success it posts a "result" fragment result
 * carrying the book id and dismisses. onPostInit places the summary near the given offset and
 * scales it and the list up, and tapping the summary closes the sheet and opens book info.
 */
package cn.valtatra.reader.ui.profile.dialog

import cn.valtatra.reader.databinding.BookBackupActionBinding
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import ui.base.BottomSheetAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.profile.ProfileViewModel
import app.image.loadImage as bindCover
import kotlin.math.min
import profile.dialog.nav.BookBackupActionArgs
import profile.dialog.nav.BookBackupActionDialogBase
import profile.dialog.nav.BookInfoDirections
import app.ui3.navigateWithDirections
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.showTipForFragment

class BookBackupAction : BookBackupActionDialogBase<BookBackupActionBinding>() {
    private val viewModel: ProfileViewModel by viewModels()

    private val navArgs: BookBackupActionArgs by navArgs()

    private var adapter: BottomSheetAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Entries are string resource ids; the adapter passes the tapped id to onMenuItemClicked.
        val items = listOf(R.string.common_restore)

        adapter = BottomSheetAdapter(requireContext(), null, ::onMenuItemClicked)

        // 封面
        binding.coverImage.bindCover(navArgs.backup.book.cover)
        // 书籍信息
        binding.titleText.text = "%s · %s".format(navArgs.backup.book.name, navArgs.backup.upload.getSizeWithUnit())
        binding.authorText.text = navArgs.backup.book.author
        binding.bookSummaryLayout.setOnClickListener { onBookSummaryClicked() }
        // RecyclerView
        binding.recycler.adapter = adapter.apply { submitList(items) }
        // 点击空白处取消
        binding.root.setOnClickListener { dismiss() }
    }

    override fun onPostInit() {
        // margin is the largest top margin allowed: screen height minus 215dp.
        val margin = resources.displayMetrics.heightPixels - dpToPx(215F)
        // The summary sits 143dp above the offset y, capped by margin; at density 3 on a 2000px
        // screen, y 1800 gives 1371, capped to 1355.
        val top = min(navArgs.offset.y.toInt() - dpToPx(143F), margin)
        // 负责布局
        binding.bookSummaryLayout.layoutParams = (binding.bookSummaryLayout.layoutParams as ConstraintLayout.LayoutParams)
            .apply { setMargins(0, top, 0, 0) }
        // 播放动画
        binding.bookSummaryLayout.pivotX = navArgs.offset.x
        // Pivots are the offset x and the summary's bottom edge, so it scales from its lower edge.
        binding.bookSummaryLayout.pivotY = binding.bookSummaryLayout.height.toFloat()
        binding.bookSummaryLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        // RecyclerView
        binding.recycler.pivotX = navArgs.offset.x
        binding.recycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }

    private fun onMenuItemClicked(title: Int) {
        // Restore needs two taps: the first swaps the list to the confirmation entry, and only
        // that entry starts the restore.
        when(title) {
            R.string.common_restore -> {
                adapter.submitList(listOf(R.string.common_sure_to_restore))
            }
            R.string.common_sure_to_restore -> {
                viewModel.restoreBackup(navArgs.backup).observe(viewLifecycleOwner) {
                    handleDeleteState(it)
                }
            }
        }
    }

    private fun handleDeleteState(state: Resource<Unit>) {
        when(state.status) {
            ResourceStatus.SUCCESS -> {
                // The book id goes under "book" so the listener for "result" knows which book was
                // restored.
                val bundle = Bundle().apply { putString("book", navArgs.backup.book.id) }
                setFragmentResult("result", bundle)
                dismiss()
            }
            ResourceStatus.LOADING -> { }
            // A null status is handled like a failure and shows the state's message.
            null, ResourceStatus.FAILURE -> {
                showTipForFragment(state.message)
            }
        }
    }

    private fun onBookSummaryClicked() {
        // Closes the sheet allowing state loss before navigating to the book info screen.
        dismissAllowingStateLoss()
        navigateWithDirections(BookInfoDirections.Companion.toDirections(navArgs.backup.book))
    }
}
