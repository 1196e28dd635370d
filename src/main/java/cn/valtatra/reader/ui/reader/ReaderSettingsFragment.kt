/*
 * Builds the reader settings screen, where each switch in the container layout stands for a
 * ReaderProperty held in its tag. Toggling a switch writes that property through the view model.
 * The preferences flow then re-binds the whole layout, so the switches follow the stored values.
 * The status bar insets are caught from the toolbar and kept in a field. When fullscreen is turned
 * on, the top padding is raised so it clears the status bar. The dormant option is refused until
 * the app may write system settings.
 */
package cn.valtatra.reader.ui.reader

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.ReaderSettingsFragmentDirections
import app.reader.inject.ViewBindingHiltSettingsFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderSettingsBinding
import cn.valtatra.reader.db.serializer.ReaderProperty
import com.kyleduo.switchbutton.SwitchButton
import datastore.serializer.readerPreferences
import ui.base.MessageDialog
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.pxToDp
import app.ui.showTipForFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import app.ui3.navigateWithDirections

class ReaderSettingsFragment : ViewBindingHiltSettingsFragment<ReaderSettingsBinding>(), CompoundButton.OnCheckedChangeListener {

    private val viewModel: ReaderViewModel by viewModels()
    /**
     * Filled by applyStatusBarInsets and read by onCheckedChanged to size the top padding in
     * fullscreen.
     */
    private var statusBar: Insets by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, this::applyStatusBarInsets)
        binding.toolbar.setupWithNavController(findNavController())

        // Only direct children that are SwitchButtons get this listener, and onCheckedChanged
        // casts each one's tag to ReaderProperty.
        binding.containerLayout.children
            .filterIsInstance(SwitchButton::class.java)
            .forEach { it.setOnCheckedChangeListener(this) }

        binding.flipView.setOnClickListener(this::onFlipClicked)

        lifecycleScope.launch {
            // collectLatest binds every stored snapshot, and bindingOrNull skips snapshots that
            // arrive once the view binding is gone.
            viewModel.preferencesStore.data.collectLatest {
                bindingOrNull?.setPreferences(it)
            }
        }
    }

    private fun applyStatusBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The insets are only recorded and are returned unchanged.
        return insets
    }

    private fun onFlipClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateWithDirections(ReaderSettingsFragmentDirections.turnPages())
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val property = buttonView.tag as ReaderProperty
        val canWrite = Settings.System.canWrite(requireContext())
        // The dormant option needs permission to write system settings
        if (property == ReaderProperty.dormant && !canWrite) {
            // Without the permission, the property is not stored; the switch is reverted and the
            // dialog is shown.
            buttonView.setOnCheckedChangeListener(null)
            // The listener is detached while the switch is reverted, so this change does not call
            // onCheckedChanged again.
            buttonView.isChecked = !isChecked
            buttonView.setOnCheckedChangeListener(this)
            MessageDialog.Builder(requireContext())
                .setTitleRes(R.string.label_need_wrts_settings)
                .setMessageRes(R.string.message_need_wrts_settings)
                .setSubmitRes(R.string.action_go_settings) { openWriteSettings() }
                .show()
        } else {
            viewModel.setReaderProperty(property, isChecked)
            // In fullscreen the top padding has to clear the status bar
            if (property == ReaderProperty.fullscreen && isChecked && dpToPx(runBlocking {
                    // runBlocking reads the stored paddingTop at once on the calling thread. The
                    // value is in dp and is turned into px to compare it with the status bar. For
                    // example, 20 dp at density 3 gives 60 px, which is below a 72 px status bar,
                    // so paddingTop becomes pxToDp(72), which is 24 dp.
                    requireContext().readerPreferences.data.first().paddingTop.toFloat()
                }) < statusBar.top) {
                viewModel.setReaderProperty(ReaderProperty.paddingTop, pxToDp(statusBar.top))
            }
        }
    }

    private fun openWriteSettings() {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showTipForFragment(getString(R.string.message_unknown_error))
        }
    }
}
