/*
 * Shows a floating action menu for one repository entry. The menu grows out of the area that entry
 * was drawn in, and the account name is placed over it. It offers three actions: import from the
 * repository, copy the account, and a two-step delete through the view model. Import watches a
 * status stream: loading replaces the menu with a single item, success shows the returned message
 * and closes, and failure restores the menu. The overridden dismiss resets the shared brightness
 * and hides the title, then removes the fragment only after the menu's exit animation ends.
 */
package cn.valtatra.reader.ui.booksource.dialog

import ui.base.BottomSheetAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.Size
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import animation.animateFrom
import animation.animateIn
import animation.animateOut
import app.api.ResourceStatus
import cn.valtatra.reader.databinding.BookSourceRepositoryActionBinding
import cn.valtatra.reader.ui.booksource.BookSourceViewModel
import app.booksource.dialog.BookSourceRepositoryActionFragment
import app.booksource.dialog.RepositoryActionArgs
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.showTipForFragment

class BookSourceRepositoryAction : BookSourceRepositoryActionFragment<BookSourceRepositoryActionBinding>() {

    val clipboard by lazy { requireContext().getSystemService(ClipboardManager::class.java) }
    val viewModel by viewModels<BookSourceViewModel>()

    val args by navArgs<RepositoryActionArgs>()
    var adapter by autoCleared<BottomSheetAdapter>()

    /**
     * These items also set the size the menu grows to: 3 items × 48dp gives a height of 144dp and
     * a width of 192dp.
     */
    val actionItems = listOf(2131821139, android.R.string.copy, 2131820746)

    override fun dismiss() {
        // Every closing path in clicked comes through here, so the brightness reset and exit
        // animation always run first.
        sharedViewModel.brightness.value = 0f
        binding.titleText.alpha = 0f
        binding.recycler.animateOut(false) { dismissAllowingStateLoss() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter = BottomSheetAdapter(requireContext(), null) { clicked(it) }
        adapter.submitList(actionItems)

        binding.titleText.text = args.repository.account
        // Placing the title at the draw area's top-left lines it up with the entry that was
        // touched.
        binding.titleText.x = args.drawArea.left
        binding.titleText.y = args.drawArea.top

        binding.recycler.disableItemAnimations()
        binding.recycler.adapter = adapter

        // Grow the menu out of the touched item's area
        binding.recycler.animateFrom(args.drawArea, Size(dpToPx(192F), dpToPx(actionItems.size * 48F)))
        binding.recycler.animateIn(true)
    }

    fun clicked(action: Int) {
        when (action) {
            2131820723 -> {
                viewModel.deleteThirdAccount(args.repository)
                dismiss()
            }
            android.R.string.copy -> {
                val clip = ClipData.newPlainText(getString(cn.valtatra.reader.R.string.app_name), args.repository.account)
                clipboard?.setPrimaryClip(clip)

                showTipForFragment(getString(2131820729))
                dismiss()
            }
            // The second step asks for confirmation
            2131820746 -> adapter.submitList(listOf(2131820723))
            2131821139 -> {
                // Bound to the view lifecycle, so updates stop once the view is destroyed; each
                // pick of import starts a new request.
                viewModel.importFromRepository(args.repository.account).observe(viewLifecycleOwner) {
                    when (it.status) {
                        ResourceStatus.LOADING -> adapter.submitList(listOf(2131821141))
                        ResourceStatus.SUCCESS -> {
                            // The returned data is shown as the message; if it is null, an empty
                            // tip is shown.
                            showTipForFragment(it.data ?: "")
                            dismiss()
                        }
                        ResourceStatus.FAILURE -> {
                            // The dialog stays open and the full menu comes back, so the import
                            // can be picked again.
                            adapter.submitList(actionItems)
                            showTipForFragment(it.data ?: "")
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
