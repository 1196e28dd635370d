/*
 * Shows the user's book backups in a two-column grid and lets them delete one or start a sync. The
 * view binding exists only between onCreateView and onDestroyView, while the adapter outlives view
 * recreation. loadData asks the view model for backups and passes them to the adapter. The sync
 * button observes a start/finish flag that opens a loading dialog and then reloads the list.
 * Tapping an item opens an action dialog whose delete action removes the backup and, on success,
 * drops it from the shown list without reloading.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.databinding.BookBackupItemLayoutBinding
import app.shared.core.databinding.SyncFragmentBinding
import app.shared.core.ui.base.BaseFragment
import app.shared.core.ui.dialog.ActionDialog
import app.shared.core.ui.dialog.LoadingDialog
import app.shared.core.util.applyRipple
import app.shared.core.util.dp2px
import app.shared.core.util.fitSystemBars
import app.shared.core.util.toast
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.viewmodel.BookViewModel
import kotlinx.coroutines.launch

class SyncFragment: BaseFragment() {

    private var binding: SyncFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    private val requiredBinding get() = binding!!

    private val viewModel: BookViewModel by viewModels()

    /**
     * Created once in onViewCreated and kept across view recreation, so a submitted list survives
     * returning from the back stack.
     */
    private var adapter: BookAdapter? = null

    override suspend fun loadData() {
        // The spinner stays visible until the first list arrives from the view model.
        requiredBinding.loadingBar.visibility = View.VISIBLE
        viewModel.loadBackups().observe(viewLifecycleOwner) {
            requiredBinding.loadingBar.visibility = View.GONE
            adapter?.submitList(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SyncFragmentBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so it is detached before the binding is dropped, which
        // makes the RecyclerView unregister from it.
        requiredBinding.recycler.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (adapter == null) {
            adapter = BookAdapter(::onClicked)
        }

        requiredBinding.root.fitSystemBars()

        requiredBinding.toolbar.setupWithNavController(findNavController())

        // Adds 10dp on the left, right and bottom only, so the first row starts right under the
        // toolbar.
        requiredBinding.recycler.setPadding(view.context.dp2px(10), 0, view.context.dp2px(10), view.context.dp2px(10))
        requiredBinding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        requiredBinding.recycler.adapter = adapter

        requiredBinding.syncImmediatelyButton.applyRipple()
        requiredBinding.syncImmediatelyButton.setOnClickListener {
            startSync()
        }

        viewModel.message().observe(viewLifecycleOwner) {
            toast(getString(it))
        }
    }

    fun onClicked(backup: BookBackup) {
        ActionDialog.Builder(requireContext())
            .setTitle(backup.book.name)
            .setActions(R.string.delete)
            .setOnActionClickListener { deleteBackup(backup) }
            .show()
    }

    fun deleteBackup(backup: BookBackup) {
        // A null or blank message means the delete succeeded; any other text is shown as the
        // error.
        viewModel.deleteBackup(backup).observe(viewLifecycleOwner) { msg ->
            if (msg.isNullOrBlank()) {
                adapter?.apply {
                    // Filters by book id rather than object identity, so a list of three with one
                    // matching entry becomes two without a new load.
                    submitList(currentList.filterNot { it.book.id == backup.book.id })
                }
            } else {
                toast(msg)
            }
        }
    }

    fun startSync() {
        // Captured by the observer so the finishing emission can dismiss the dialog opened by the
        // starting one.
        var dialog: LoadingDialog? = null
        // Shows a loading dialog while syncing and reloads the backups once it has finished
        viewModel.syncBackups().observe(viewLifecycleOwner) { start ->
            if (start) {
                dialog = LoadingDialog.Builder(requireContext())
                    .setMessage(R.string.syncing)
                    .show()
            } else {
                // loadData is a suspend function, so the reload needs a coroutine.
                lifecycleScope.launch {
                    loadData()
                }
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    class BookAdapter(
        private val onClicked: (BookBackup) -> Unit
    ): ListAdapter<BookBackup, BookViewHolder>(BookBackup.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder = BookViewHolder.create(parent)

        override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
            holder.bind(getItem(position), onClicked)
        }
    }

    class BookViewHolder(private val binding: BookBackupItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(backup: BookBackup, onClicked: (BookBackup) -> Unit) {
            binding.backup = backup

            // Reset on every bind, so a recycled holder reports its current backup rather than the
            // one it showed before.
            binding.root.setOnClickListener {
                onClicked(backup)
            }
        }

        companion object {
            fun create(parent: ViewGroup): BookViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because the RecyclerView attaches the item view itself.
                val binding = BookBackupItemLayoutBinding.inflate(layoutInflater, parent, false)
                return BookViewHolder(binding)
            }
        }
    }
}
