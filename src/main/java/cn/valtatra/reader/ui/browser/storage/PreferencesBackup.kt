/*
 * Lists devices from ProfileViewModel and lets the user pick one, showing a tip once the
 * selection's LiveData emits.
 */
package cn.valtatra.reader.ui.browser.storage

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.ui.profile.adapter.DeviceAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import app.ui.AutoClearedValueException as UninitializedValueException
import app.ui.autoCleared
import app.ui.resolveAttrData as getColorAttribute
import app.ui.showTipForFragment as toast
import app.ui3.BindingFragment

class PreferencesBackup : BindingFragment<RecyclerBinding>() {

    private val profileViewModel by viewModels<ProfileViewModel>()

    private var adapter: DeviceAdapter by autoCleared()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        try {
            adapter
        } catch (e: UninitializedValueException) {
            // Built only when the autoCleared value is unset; each click starts a new selectDevice
            // observation tied to the view lifecycle.
            adapter = DeviceAdapter { device ->
                profileViewModel.selectDevice(device).observe(viewLifecycleOwner) {
                    toast(getString(2131821126))
                }
            }
        }
        // The background color is looked up from a theme attribute of the current context.
        binding.root.setBackgroundColor(requireContext().getColorAttribute(2130903286))
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setLineEnabled(false)
        binding.recycler.bindLifecycle(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        profileViewModel.devices().observe(viewLifecycleOwner) {
            // Only the data of the result is passed on, so its status is not checked here.
            adapter.submitList(it.data)
        }
    }
}
