/*
 * Shows the list of book backups and a button that starts a new backup, whose text shows the last
 * backup time. The list comes from ProfileViewModel as a status-tagged result. The state of
 * WorkManager's unique SynchronizeWorker work decides whether the button can be pressed. A
 * fragment result keyed "result" removes one book's backups from the list, and items inserted at
 * the top scroll the list back to position 0.
 */
package cn.valtatra.reader.ui.browser.storage

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cn.valtatra.reader.databinding.BookBackupBinding
import cn.valtatra.reader.db.worker.SynchronizeWorker
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.ui.user.sync.adapter.BackupAdapter
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.bindLifecycle
import app.util.ext.launchOnLifecycle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import ktx.SpacingDecoration
import app.ui.AutoClearedValueException as UninitializedValueException
import app.ui.autoCleared
import ktx.fitInsets
import app.ui.showTipForFragment as toast
import app.api.ResourceStatus as Status
import app.ui3.navigate
import ui.BackupDirections
import ui.BaseFragment

class BookBackup : BaseFragment<BookBackupBinding>() {

    private val activityViewModel by activityViewModels<ActivityViewModel>()

    private val profileViewModel by viewModels<ProfileViewModel>()

    private var adapter: BackupAdapter by autoCleared()

    /**
     * Turns the last backup time, a timestamp, into year/month/day hours:minutes:seconds for the
     * button text.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE)

    private fun observeViewModel() {
        profileViewModel.backups().observe(viewLifecycleOwner) {
            // The loading state lasts only while the status is LOADING; FAILURE shows the message
            // as a tip and leaves the current list as it is.
            setLoading(it.status == Status.LOADING)
            when (it.status) {
                Status.SUCCESS -> adapter.submitList(it.data)
                Status.FAILURE -> toast(it.message)
                else -> Unit
            }
        }
    }

    override fun observe() {
        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfosForUniqueWorkLiveData(SynchronizeWorker::class.java.simpleName)
            .observe(viewLifecycleOwner) {
                // True only when no work info has a state other than ENQUEUED, which also holds
                // for an empty list; any running or finished sync disables the button and replaces
                // its text.
                val enabled = it.none { info -> info.state != WorkInfo.State.ENQUEUED }
                if (enabled) {
                    binding.backupLayout.isEnabled = true
                } else {
                    binding.backupLayout.isEnabled = false
                    binding.backupText.text = getString(2131821127)
                }
            }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Reading an unset autoCleared value throws, so a new adapter with its navigate-to-detail
        // handler is built only when none is held.
        try {
            adapter
        } catch (e: UninitializedValueException) {
            adapter = BackupAdapter { backup, point ->
                navigate(BackupDirections.actionBackupDetail(backup, point))
            }
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    // bindingOrNull is used because this callback can run when no view is bound.
                    bindingOrNull?.recycler?.smoothScrollToPosition(0)
                }
            }
        })
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.fitInsets()
        binding.recycler.addItemDecoration(SpacingDecoration(requireContext(), 20))
        binding.recycler.bindLifecycle(viewLifecycleOwner)
        binding.recycler.adapter = adapter
        binding.backupLayout.fitInsets()
        binding.backupLayout.setOnClickListener { profileViewModel.backup() }

        // 从列表中移除结果里指定书籍的备份
        setFragmentResultListener("result") { requestKey, bundle ->
            if (requestKey != "result") return@setFragmentResultListener
            // Rebuilds the list from every backup whose book id differs from the bundle's "book"
            // value.
            adapter.submitList(adapter.currentList.filter { it.book.id != bundle.getString("book") })
        }

        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
            profileViewModel.lastBackupTime().collectLatest {
                // A time of 0 or less means there is no backup yet, so a fixed string is shown
                // instead of a formatted date.
                binding.backupText.text = if (it > 0) {
                    getString(2131820863, dateFormat.format(it))
                } else {
                    getString(2131820969)
                }
                // The backup list is first observed only after a time value has arrived.
                observeViewModel()
            }
        }
    }
}
