/*
 * A screen that lists third-party repository accounts and imports sources from a repository URL
 * the user types in. initView sets the list padding for the navigation bar, keeps one
 * RepositoryAdapter for the fragment, and attaches it to the RecyclerView. It then feeds the view
 * model's thirdAccounts LiveData into that list. Pressing the verify button reads the input and
 * runs verifyUrl. That method checks the URL, starts the import, and observes its Resource result
 * to toggle a bar and show messages.
 */
package cn.valtatra.reader.ui.booksource

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter.RepositoryAdapter
import app.api.Resource
import app.api.ResourceStatus
import app.booksource.dialog.RepositoryActionArgs
import app.booksource.nav.HiltBindingFragment
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.showTipForFragment
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookSourceRepositoryBinding
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

class BookSourceRepository : HiltBindingFragment<BookSourceRepositoryBinding>() {

    private val viewModel: BookSourceViewModel by viewModels()
    private var adapter: RepositoryAdapter by autoCleared()

    override fun initView(bundle: Bundle?) {

        setupInsetsListener()

        // reading the auto-cleared adapter throws while it is not set
        val adapterReady = try {
            this::adapter.get()
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        // The adapter is built only when none is set, so a later initView on the same fragment
        // keeps the existing one. Tapping an item opens the repository action dialog with that
        // account and point passed as arguments.
        if (!adapterReady) adapter = RepositoryAdapter { account, point ->
            navigate(R.id.action_booksource_fragment_to_repository_action_dialog, RepositoryActionArgs(account, point).toBundle())
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter
        binding.verifyUrlButton.setOnClickListener(this::onVerifyClick)

        viewModel.thirdAccounts.observe(viewLifecycleOwner, this::onListChanged)
    }

    private fun onVerifyResult(resource: Resource<String>) {
        // The bar shows only while the status is LOADING; any other status hides it. Any non-null
        // data string is shown as a tip, whatever the status.
        setBarVisible(resource.status == ResourceStatus.LOADING)
        resource.data?.let { showTipForFragment(it) }
    }

    /**
     * apply RecyclerView bottom padding with soft navigation
     */
    private fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val space = dpToPx(10F)
        // The left, top and right padding is 10dp each, and the bottom also adds the navigation
        // bar height. For example, with 10dp equal to 30px and a 48px bar, the bottom padding is
        // 78px. The insets are returned unchanged.
        view.updatePadding(space, space, space, bottom + space)
        return insets
    }

    /**
     * RecyclerView setup insets listener
     */
    private fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.recycler, this::applyBottomInset)
    }

    private fun onVerifyClick(view: View) {
        verifyUrl(binding.verifyUrlInput.text.toString())
    }

    private fun onListChanged(list: List<ThirdAccount>) {
        // The empty-state text shows only when the list has no items.
        binding.emptyText.isVisible = list.isEmpty()
        adapter.submitList(list)
    }

    private fun verifyUrl(url: String) {

        // URLUtil.isNetworkUrl accepts only http or https URLs. Other input shows an error tip and
        // stays in the field so the user can edit it.
        if (!URLUtil.isNetworkUrl(url)) {
            showTipForFragment(getString(R.string.tip_verify_repository_url_error))
            return
        }

        binding.verifyUrlInput.text.clear()
        ViewCompat.getWindowInsetsController(binding.verifyUrlInput)?.hide(WindowInsetsCompat.Type.ime())
        // Each valid submit observes a new LiveData from the repository. The observer is bound to
        // the view lifecycle, so it stops when the view is destroyed.
        viewModel.importFromRepository(url).observe(viewLifecycleOwner, this::onVerifyResult)
    }
}
