/*
 * Lists the user's devices and lets one be tapped to sync app preferences onto it, showing a tip
 * once the sync reports back. The adapter is kept across view recreation and built only once,
 * while the background, toolbar, recycler binding and tags observer are set up again for each new
 * view.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter6.DeviceAdapter
import app.profile.PreferencesBackupHiltFragment
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.showTipForFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

class PreferencesBackup : PreferencesBackupHiltFragment<RecyclerBinding>() {

    private val viewModel: ProfileViewModel by viewModels()
    private var adapter: DeviceAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter survives view recreation; only create it when it has not been set yet
        val isAdapterUninitialized = try {
            // Reading the delegate throws AutoClearedValueException when no value is held; that
            // exception is the only sign used here for an unset adapter.
            this::adapter.get()
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (isAdapterUninitialized) {
            adapter = DeviceAdapter {
                // viewLifecycleOwner is read at tap time, so the observer is tied to the current
                // view, not the one that built the adapter.
                viewModel.syncAppPreferences(it)
                    .observe(viewLifecycleOwner) {
                        showTipForFragment(getString(R.string.auth_account_devices_sync_success))
                    }
            }
        }
        binding.root.setBackgroundColor(requireContext().resolveAttrColor(R.attr.background_door))

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.lineEnabled = false
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter
        viewModel.tags.observe(viewLifecycleOwner) {
            // Each emission replaces the whole device list with the data field of the tags value.
            adapter.submitList(it.data)
        }
    }
}
