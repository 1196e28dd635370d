/*
 * Shows the list of book backups, lets the user start a synchronization and tracks the state of
 * that work. Backups come from the view model as a Resource: its status shows or hides the bar,
 * fills the adapter or shows an error tip. The WorkManager unique work named after
 * SynchronizeWorker enables or disables the backup button. A collected backup-time flow sets the
 * button label and then subscribes to the backup list. A "result" fragment result drops one book's
 * entries from the shown list.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backup.BackupAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookBackupBinding
import cn.valtatra.reader.db.worker.SynchronizeWorker
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment
import app.util.ext.launchOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigateWithDirections
import app.api.Resource
import app.api.ResourceStatus
import app.profile.InjectedBookBackupFragment
import app.profile.BookBackupDirections
import java.text.SimpleDateFormat
import java.util.Locale

class BookBackup : InjectedBookBackupFragment<BookBackupBinding>() {
  private val activityViewModel: ActivityViewModel by activityViewModels()
  private val profileViewModel: ProfileViewModel by viewModels()

  private var adapter: BackupAdapter by autoCleared()
  /**
   * Used only inside the backup-time collector to turn a millisecond timestamp into the label
   * text.
   */
  private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE)

  private fun updateBackupButton(works: List<WorkInfo>) {
    // Any state other than ENQUEUED counts as busy. For example, [ENQUEUED, RUNNING] disables the
    // button, and an empty list leaves it enabled.
    val running = works.any { it.state != WorkInfo.State.ENQUEUED }
    if (running) {
      requireBinding().backupLayout.isEnabled = false
      requireBinding().backupText.setText(getString(R.string.profile_backup_waiting))
    } else {
      // The label is not reset here; the backup-time collector owns the label text once work is
      // idle.
      requireBinding().backupLayout.isEnabled = true
    }
  }

  private fun onBackupClick(view: View) {
    profileViewModel.synchronize()
  }

  private fun onBackupsLoaded(resource: Resource<List<cn.valtatra.reader.entity.bean.BookBackup>>) {
    // The bar shows only during LOADING; SUCCESS and FAILURE both hide it before the list or tip
    // is handled.
    setBarVisible(resource.status == ResourceStatus.LOADING)
    when (resource.status) {
      ResourceStatus.SUCCESS -> adapter.submitList(resource.data)
      ResourceStatus.FAILURE -> showTipForFragment(resource.message)
      else -> Unit
    }
  }

  private fun observeBackups() {
    profileViewModel.getBackups().observe(viewLifecycleOwner) {
      onBackupsLoaded(it)
    }
  }

  override fun afterViewCreated() {
    WorkManager.getInstance(requireContext().applicationContext)
      .getWorkInfosForUniqueWorkLiveData(SynchronizeWorker::class.java.simpleName)
      .observe(viewLifecycleOwner) { works ->
        updateBackupButton(works)
      }
  }

  override fun initView(bundle: Bundle?) {
    // The auto-cleared adapter throws while it has not been set yet
    val adapterInitialized = try {
      ::adapter.get()
      true
    } catch (e: AutoClearedValueException) {
      false
    }
    // A new adapter is built only when none is held. Tapping an item navigates to this same
    // destination with the tapped backup and point.
    if (!adapterInitialized) {
      adapter = BackupAdapter { backup, point ->
        val direction = BookBackupDirections.Companion.actionBookBackupToBookBackup(backup, point)
        navigateWithDirections(direction)
      }
    }

    // Scrolls back to the top when rows arrive at position 0. bindingOrNull is used because the
    // callback can fire after the view is gone.
    val dataObserver = object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
          bindingOrNull?.recycler?.smoothScrollToPosition(0)
        }
      }
    }
    // The instance is captured so onDestroy unregisters from the same adapter it registered with,
    // even if the property has been cleared by then.
    val observedAdapter = adapter
    observedAdapter.registerAdapterDataObserver(dataObserver)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        observedAdapter.unregisterAdapterDataObserver(dataObserver)
      }
    })

    requireBinding().toolbar.setupWithNavController(findNavController())

    requireBinding().recycler.setNavigationBarPadding()
    requireBinding().recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    requireBinding().recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    requireBinding().recycler.adapter = adapter

    requireBinding().backupLayout.setNavigationBarPadding()
    requireBinding().backupLayout.setOnClickListener(::onBackupClick)

    setFragmentResultListener("result") { requestKey, bundle ->
      if (requestKey != "result") return@setFragmentResultListener
      val bookId = bundle.getString("book")

      // Removes every backup whose book id equals the returned "book" string. If the key is
      // absent, bookId is null and no entry with a non-null id is removed.
      val backups = adapter.currentList.filter { it.book.id != bookId }

      adapter.submitList(backups)
    }

    // Each emission rewrites the label: a time of 0 or less gives the plain backup text.
    // observeBackups is then called again, so the list observer is registered per emission.
    viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
      profileViewModel.getBackupTime().collectLatest {
        requireBinding().backupText.text = if (it > 0) getString(R.string.profile_backup_at, dateFormat.format(it)) else getString(R.string.profile_backup)
        observeBackups()
      }
    }
  }
}
