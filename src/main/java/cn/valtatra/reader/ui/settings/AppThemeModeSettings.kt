/*
 * Shows two switches for the app's night mode, one to follow the system setting and one to force
 * dark, and keeps them in step with the stored mode. Each emission of the compat preferences flow
 * sets both switches' checked state and then re-attaches their listeners. A user toggle goes
 * through saveMode, which stores the new mode via the view model and passes setDefaultNightMode to
 * it as the follow-up block.
 */
package cn.valtatra.reader.ui.settings

import cn.valtatra.reader.databinding.AppThemeModeSettingsBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import datastore.serializer.CompatKey
import datastore.serializer.compatPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import settings.AppThemeModeSettingsBaseFragment

class AppThemeModeSettings : AppThemeModeSettingsBaseFragment<AppThemeModeSettingsBinding>() {

    private val viewModel by viewModels<SettingsViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())

        // Tapping a whole row toggles its switch, so that switch's checked-change listener does
        // the saving.
        binding.followSystemView.setOnClickListener { binding.followSystemSwitch.toggle() }
        binding.darkView.setOnClickListener { binding.darkSwitch.toggle() }

        viewLifecycleOwner.lifecycleScope.launch {
            context?.compatPreferences?.data?.collectLatest { data ->
                binding.visibility = data.mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                binding.followSystemSwitch.setCheckedNoEvent(data.mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // Listeners are set after the checked state on every emission, and each new one
                // replaces the last; turning follow-system off stores MODE_NIGHT_NO, not the dark
                // mode.
                binding.followSystemSwitch.setOnCheckedChangeListener { _, isChecked ->
                    saveMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO)
                }
                binding.darkSwitch.setCheckedNoEvent(data.mode == AppCompatDelegate.MODE_NIGHT_YES)
                binding.darkSwitch.setOnCheckedChangeListener { _, isChecked ->
                    saveMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }
    }

    private fun saveMode(mode: Int) {
        viewModel.applyCompatPreferences(CompatKey.mode, mode) {
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }

}
