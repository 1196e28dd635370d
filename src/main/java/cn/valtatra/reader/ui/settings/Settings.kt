/*
 * A settings screen that shows the stored compat preferences in its switches and labels, and
 * writes each switch change back through the view model. initView sets up the toolbar and then
 * collects two flows: the user flow goes into the binding, and the preferences data flow drives
 * the bind methods. On every emission, each bind method sets its switch state without firing
 * events and then installs a fresh listener. onViewClicked toggles switches, opens the privacy and
 * protocol pages, or starts observing the "group" property, which launches an intent built from
 * its value.
 */
package cn.valtatra.reader.ui.settings

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.SettingsBinding
import cn.valtatra.reader.model.CompatPreferences
import cn.valtatra.reader.ui.HomeActivity
import app.ui.ActivityTracker
import app.ui.ThemeMapper
import app.ui.isLightMode
import app.ui.showTipForFragment
import datastore.serializer.CompatKey
import datastore.serializer.compatPreferences
import app.util.ext.launchOnLifecycle
import app.util.ext.launchOnLifecycle as repeatOnState
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate
import settings.SettingsBaseFragment
import app.ui2.TextFormatter

class Settings : SettingsBaseFragment<SettingsBinding>() {

  private val viewModel: SettingsViewModel by viewModels()

  /**
   * Each call adds another observer to the LiveData returned for "group". On success, the property
   * name is parsed as a URI and started as an Intent with no action set. If no activity can handle
   * it, a tip is shown instead.
   */
  private fun observeGroup() =
    viewModel.getAppProperty("group").observe(viewLifecycleOwner) {
      when (it.status) {
        ResourceStatus.SUCCESS -> {
          it.data?.let { property ->
            try {
              startActivity(Intent().apply { data = Uri.parse(property.name) })
            } catch (e: ActivityNotFoundException) {
              showTipForFragment("\u672a\u5b89\u88c5QQ\u6216\u5b89\u88c5\u7684\u7248\u672c\u4e0d\u652f\u6301")
            }
          }
        }
        ResourceStatus.FAILURE -> showTipForFragment(it.message.orEmpty())
        else -> Unit
      }
    }

  /**
   * Toggling a switch here fires that switch's checked-change listener, so the preference write
   * happens in the bind methods rather than in this method.
   */
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.action_toggle_screen_rotation -> binding.autoRotateScreenSwitch.toggle()
      R.id.action_group -> observeGroup()
      R.id.action_privacy -> navigate(R.id.webViewActivity, TextFormatter("http://www.reader.example/privacy.html").toBundle())
      R.id.action_protocol -> navigate(R.id.webViewActivity, TextFormatter("http://www.reader.example/protocol.html").toBundle())
      R.id.action_toggle_haptic_feedback -> binding.vibrationFeedbackSwitch.toggle()
    }
  }

  private fun bindDynamicBlur(preferences: CompatPreferences) {
    // The stored flag is shown inverted: dynamicBlur true leaves the switch unchecked. The
    // listener inverts again, so checking the switch stores false.
    binding.dynamicBlurSwitch.setCheckedImmediatelyNoEvent(!preferences.dynamicBlur)
    binding.dynamicBlurSwitch.setOnCheckedChangeListener { _, checked ->
      viewModel.applyCompatPreferences(CompatKey.dynamicBlur, !checked)
    }
  }

  private fun bindHighRate(preferences: CompatPreferences) {
    binding.highRateSwitch.setCheckedImmediatelyNoEvent(preferences.highRate)
    binding.highRateSwitch.setOnCheckedChangeListener { _, checked ->
      viewModel.applyCompatPreferences(CompatKey.highRate, checked)
      // Only turning the switch on requests the highest refresh rate; turning it off just stores
      // false.
      if (checked) {
        (activity as? HomeActivity)?.setHighestRefreshRate()
      }
    }
  }

  private fun bindInkColor(preferences: CompatPreferences) {
    binding.inkScreenSwitch
      .setCheckedImmediatelyNoEvent(preferences.inkScreen)
    binding.inkScreenSwitch.setOnCheckedChangeListener { _, checked ->
      viewModel.applyCompatPreferences(CompatKey.inkScreen, checked)
    }
  }

  private fun bindHapticFeedback(preferences: CompatPreferences) {
    // Vibration feedback is stored as 2 when enabled and 0 when disabled
    binding.vibrationFeedbackSwitch
      .setCheckedImmediatelyNoEvent(preferences.vibrationFeedback == 2)
    binding.vibrationFeedbackSwitch.setOnCheckedChangeListener { _, checked ->
      ActivityTracker.instance.setHapticConstant(if (checked) 2 else 0)
      // The stored value is read back from ActivityTracker after setting it, so it is whatever the
      // tracker holds rather than the computed 2 or 0.
      viewModel.applyCompatPreferences(CompatKey.vibrationFeedback, ActivityTracker.instance.getHapticConstant())
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  private fun bindOrientationLock(preferences: CompatPreferences) {
    // The orientation is reapplied on every preferences emission. orientationLock true sets it to
    // unspecified, and false forces portrait.
    when (preferences.orientationLock) {
      true -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
      false -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    binding.autoRotateScreenSwitch
      .setCheckedImmediatelyNoEvent(preferences.orientationLock)
    binding.autoRotateScreenSwitch
      .setOnCheckedChangeListener { _, desires ->
        viewModel.applyCompatPreferences(CompatKey.orientationLock, desires)
      }
  }

  /**
   * Follow-system picks the light or dark theme from the current configuration. Every mode other
   * than follow-system and MODE_NIGHT_NO is labelled and themed as dark.
   */
  private fun bindThemeMode(preferences: CompatPreferences) = when (preferences.mode) {
    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
      binding.darkModeLabel.text = getString(R.string.follow_system)
      val theme = when {
        requireContext().isLightMode() -> preferences.lightTheme
        else -> preferences.darkTheme
      }
      binding.themeLabel.text = ThemeMapper.instance.getThemeName(theme, !requireContext().isLightMode())
    }
    AppCompatDelegate.MODE_NIGHT_NO -> {
      binding.darkModeLabel.text = getString(R.string.light)
      binding.themeLabel.text =
        ThemeMapper.instance.getThemeName(preferences.lightTheme, false)
    }
    else -> {
      binding.darkModeLabel.text = getString(R.string.dark)
      binding.themeLabel.text = ThemeMapper.instance.getThemeName(preferences.darkTheme, true)
    }
  }

  override fun initView(bundle: Bundle?) {
    binding.context = this

    binding.toolbar.setupWithNavController(findNavController())
    binding.toolbar.setOnMenuItemClickListener {
      navigate(R.id.action_settings_to_acknowledge)
      true
    }

    // repeatOnState is launchOnLifecycle imported under a second name; here it is given the
    // CREATED state explicitly.
    viewLifecycleOwner.repeatOnState(Lifecycle.State.CREATED) {
      viewModel.user.collectLatest { binding.account = it.getProfile() }
    }

    viewLifecycleOwner.launchOnLifecycle {
      // If the fragment has no context, the safe calls yield null and nothing is collected. Each
      // emission reruns all six binders, which set switch state without events so that refreshing
      // the UI does not write preferences back.
      context?.compatPreferences?.data?.collectLatest {
        bindThemeMode(it)
        bindOrientationLock(it)
        bindDynamicBlur(it)
        bindHapticFeedback(it)
        bindInkColor(it)
        bindHighRate(it)
      }
    }
  }
}
