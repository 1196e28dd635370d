/*
 * Lists the app's colour themes in a three-column grid and stores the one the user picks. Whether
 * the context is in light mode decides both the list and the preference: light themes use
 * lightTheme, dark themes use darkTheme. Every emission of the compat preferences flow builds a
 * fresh ThemeAdapter with the stored choice and a click handler that calls applyTheme.
 */
package cn.valtatra.reader.ui.settings

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import adapter.ThemeAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.AppTheme
import cn.valtatra.reader.widget.RVGridLayoutManager
import datastore.serializer.CompatKey
import datastore.serializer.compatPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import settings.AppThemeSettingsBaseFragment
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.isLightMode
import app.ui.showTipForFragment

class AppThemeSettings : AppThemeSettingsBaseFragment<RecyclerBinding>() {

    private val lightThemes = listOf(AppTheme.light, AppTheme.glacier, AppTheme.papyrus, AppTheme.spring, AppTheme.girl)
    private val darkThemes = listOf(AppTheme.dark, AppTheme.night, AppTheme.fluorescence)

    private val viewModel by viewModels<SettingsViewModel>()
    private var adapter by autoCleared<ThemeAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())

        val padding = dpToPx(10F)
        binding.recycler.setPadding(padding, padding, padding, padding)
        binding.recycler.layoutManager = RVGridLayoutManager(requireContext(), 3)

        viewLifecycleOwner.lifecycleScope.launch {
            context?.compatPreferences?.data?.collectLatest { data ->
                val isLight = requireContext().isLightMode()
                val currentLight = if (isLight) data.lightTheme else data.darkTheme
                adapter = ThemeAdapter(currentLight) { applyTheme(isLight, it) }
                adapter.submitList(if (isLight) lightThemes else darkThemes)
                // If bindingOrNull gives no binding, the new adapter is simply not attached.
                bindingOrNull?.recycler?.adapter = adapter
            }
        }
    }

    private fun applyTheme(light: Boolean, theme: AppTheme) {
        // A VIP theme needs the first user value to have a VIP profile; runBlocking waits for that
        // value on the calling thread, and a non-VIP user gets a tip while nothing is stored.
        if (theme.vip && runBlocking { !viewModel.user.first().getProfile().isVipType() }) {
            return showTipForFragment(getString(R.string.non_vip_alert))
        }
        // The light flag from the click picks the key, so a dark-mode click on AppTheme.night
        // stores its id under CompatKey.darkTheme; the completion block is empty.
        val key = if (light) CompatKey.lightTheme else CompatKey.darkTheme
        viewModel.applyCompatPreferences(key, theme.id) { }
    }
}
