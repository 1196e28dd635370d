/*
 * Shows the book sources from BookSourceViewModel in a RecyclerView and imports new ones from a
 * picked document or the clipboard. The allBookSources flow is collected into the adapter, and
 * each adapter callback either updates a source in place or navigates to a screen for it. Both
 * import paths hand raw text to importFromContent and show the LiveData result as a toast. While
 * the toolbar popup menu is open, the activity brightness value is set to 0.8, and it is reset to
 * 0 on dismiss.
 */
package cn.valtatra.reader.ui.booksource

import app.adapter.BookSourceAdapter
import android.content.ClipboardManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.booksource.nav.BookSourceDirections2
import app.booksource.nav.BookSourceFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookSourceBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate as navigateTo
import app.ui3.navigateWithDirections
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.showTipForFragment as toast

class BookSource: BookSourceFragment<BookSourceBinding>() {
    /**
     * Lazy, so requireContext runs only on first use after attach. getSystemService may return
     * null, hence the safe calls at the clipboard import.
     */
    private val clipboardManager by lazy { requireContext().applicationContext.getSystemService(ClipboardManager::class.java) }

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val viewModel by viewModels<BookSourceViewModel>()

    private var adapter by autoCleared<BookSourceAdapter>()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@registerForActivityResult
        // Reads the whole document into memory with the platform default charset; a null stream
        // ends the import silently.
        val content = requireContext().contentResolver.openInputStream(uri)?.use { stream ->
            String(stream.readBytes())
        } ?: return@registerForActivityResult
        viewModel.importFromContent(content).observe(viewLifecycleOwner) { msg -> toast(msg) }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The auto-cleared adapter throws until it has been set, so create it only when missing
        val adapterMissing = try {
            this::adapter.get()
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (adapterMissing) {
            // A null location means the edited model is saved in place; otherwise it navigates to
            // a screen for that model and location.
            adapter = BookSourceAdapter { model, location ->
                if (location == null) {
                    viewModel.updateBookSource(model)
                } else {
                    navigateWithDirections(BookSourceDirections2.Companion().actionBookSourceToBookSource(model, location))
                }
            }
        }
        adapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // bindingOrNull keeps a late data callback from touching a view that is already
                // destroyed.
                bindingOrNull?.emptyText?.let { wrapper ->
                    wrapper.visibility = if (binding.recycler.adapter?.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        })

        // 处理底部导航栏占位
        ViewCompat.setOnApplyWindowInsetsListener(binding.recycler) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val padding = dpToPx(10f)
            // For example, if the bottom navigation bar inset is 48px and 10dp is 30px, the bottom
            // padding becomes 78px and the other sides 30px.
            v.setPadding(padding, padding, padding, bottomInset + padding)
            // Returning the insets unconsumed lets other views still receive them.
            insets
        }

        binding.toolbar.run {
            setupWithNavController(findNavController())
            setOnMenuItemClickListener {
                showPopupMenu()
                true
            }
        }

        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest drops an unfinished handler when a newer list arrives, so only the
            // latest sources are submitted.
            viewModel.allBookSources.collectLatest { sources -> adapter.submitList(sources) }
        }
    }

    private fun showPopupMenu() {
        activityViewModel.brightness.postValue(0.8f)
        PopupMenu(requireContext(), binding.toolbar, Gravity.END).apply {
            menuInflater.inflate(R.menu.book_source_menu, menu)
            setOnDismissListener { activityViewModel.brightness.postValue(0f) }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.item_import_book_source -> {
                        // The MIME filter limits the picker to JSON and JavaScript documents.
                        importLauncher.launch(arrayOf("application/json", "application/javascript", "text/javascript"))
                    }
                    R.id.item_import_from_clipboard -> {
                        try {
                            // With no clip or no text, an empty string is imported. A clip with no
                            // items makes getItemAt throw, and that exception is caught below and
                            // shown as a toast.
                            viewModel.importFromContent(clipboardManager?.primaryClip?.getItemAt(0)?.text?.toString() ?: "").observe(viewLifecycleOwner) { result ->
                                toast(result)
                            }
                        } catch (e: Throwable) {
                            toast(e.message)
                        }
                    }
                    R.id.item_sort -> navigateTo(R.id.book_source_sort)
                }
                // Every click is reported as handled, including ids not matched above.
                true
            }
        }.show()
    }
}
