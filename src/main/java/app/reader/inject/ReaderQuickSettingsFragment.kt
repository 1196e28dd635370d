/*
 * Shows a reader quick-settings panel: a three-column grid of typography settings that is rebuilt
 * whenever reader preferences change, plus a brightness bar whose filled width follows a seek bar.
 * Grid edits and user brightness changes go to the ReaderViewModel that is shared through the
 * reader_graph back-stack entry. Progress callbacks return early once the view binding is gone.
 */
package app.reader.inject

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import datastore.serializer.readerPreferences
import app.util.ext.launchOnLifecycle as launchWithLifecycle
import app.paint.ReaderPaint
import app.ui.adapter.QuickSettingsAdapter
import app.ui.autoCleared
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderQuickSettingsBinding
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.ReaderPreferences
import cn.valtatra.reader.model.reader.QuickSettings
import cn.valtatra.reader.ui.reader.ReaderViewModel
import cn.valtatra.reader.widget.RVGridLayoutManager
import java.io.File
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ReaderQuickSettingsFragment : ViewBindingHiltFragmentAlt<ReaderQuickSettingsBinding>(),
    SeekBar.OnSeekBarChangeListener {

    @Inject
    lateinit var paint: ReaderPaint

    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
    /**
     * The ViewModel comes from the reader_graph entry's store and factory, so destinations in that
     * graph share one instance. backStackEntry is lazy, so the nav controller is looked up on
     * first use.
     */
    private val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory.create(requireActivity(), backStackEntry) }
    )
    private var adapter: QuickSettingsAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = QuickSettingsAdapter(paint) { property, value ->
            if (value?.let { viewModel.setReaderProperty(property, it) } == null) {
                closeFragment()
            }
        }

        binding.paint = paint
        binding.brightnessSeekBar.setOnSeekBarChangeListener(this)
        binding.brightnessCheckBox.setOnCheckedChangeListener { checkBox, select -> onBrightnessToggled(checkBox, select) }
        binding.recycler.layoutManager = RVGridLayoutManager(requireContext(), 3)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.launchWithLifecycle {
            // collectLatest rebuilds the list on every preferences emission and drops an
            // unfinished build when a newer one arrives.
            requireContext().readerPreferences.data.collectLatest {
                adapter.submitList(buildQuickSettings(it))
            }
        }

        // 设置亮度
        viewLifecycleOwner.launchWithLifecycle {
            // Only the first stored brightness is read. post waits until layout has given the
            // views their widths, and max(0, ...) turns a stored -1 into 0.
            val brightness = viewModel.preferencesStore.data.map { it.brightness }.first()
            binding.brightness = brightness
            binding.brightnessSeekBar.post {
                onProgressChanged(null, max(0, brightness), false)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Returns early if the view has been destroyed.
        bindingOrNull ?: return // 视图已销毁时不处理

        // 1dp 对应的像素值
        val dp1 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            requireContext().resources.displayMetrics
        )

        // Worked example: background 300px and dp1 = 3 give width 276. With a seek bar max of 100,
        // progress 50 gives 138px. Any negative progress is clamped up to the bar's height, so the
        // bar never drops below that size.
        val width = binding.brightnessBackgroundView.width - 8 * dp1
        val height = binding.brightnessProgressBar.height

        var curWidth = progress / binding.brightnessSeekBar.max.toFloat() * width
        curWidth = min(width, curWidth)
        curWidth = max(curWidth, height.toFloat())

        with(binding.brightnessProgressBar) {
            updateLayoutParams<ViewGroup.LayoutParams> {
                this.width = curWidth.toInt()
            }
        }

        // Only user-driven changes are persisted. The restore call in initView passes false, so it
        // does not write the value back.
        if (fromUser) {
            viewModel.setReaderProperty(ReaderProperty.brightness, progress)
            binding.brightness = progress
        }
    }

    private fun onBrightnessToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Checking the box stores brightness -1 as a user change and shrinks the bar to its
            // minimum width.
            onProgressChanged(null, -1, true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * A Float gets one decimal, for example 1.5f becomes "1.5". Other numbers use their string
     * form.
     */
    private fun <T : Number> formatValue(value: T): String {
        return if (value is Float) {
            DecimalFormat(".0").format(value)
        } else {
            "$value"
        }
    }

    private fun buildQuickSettings(preferences: ReaderPreferences): List<QuickSettings> {
        // The family is stored as a font file path, and only the file name without its extension
        // is shown. For example, "/fonts/Serif.ttf" shows as "Serif". A blank value shows the
        // default label.
        val family = if (preferences.family.isNotBlank()) File(preferences.family).nameWithoutExtension else getString(R.string.family_default)
        // fontWeight and letterSpacing display the stored value plus one, so 0.2 shows as "1.2",
        // while their trailing float argument keeps the raw stored value.
        return listOf(
            QuickSettings(ReaderProperty.family, R.string.xx_family, family),
            QuickSettings(ReaderProperty.fontSize, R.string.xx_fontSize, formatValue(preferences.fontSize), 12f, 32f, preferences.fontSize.toFloat()),
            QuickSettings(ReaderProperty.fontWeight, R.string.xx_fontWeight, formatValue(preferences.fontWeight + 1f), 0f, 1f, preferences.fontWeight),
            QuickSettings(ReaderProperty.paragraphSpacing, R.string.xx_paragraphSpacing, formatValue(preferences.paragraphSpacing), 0f, 24f, preferences.paragraphSpacing.toFloat()),
            QuickSettings(ReaderProperty.letterSpacing, R.string.xx_letterSpacing, formatValue(preferences.letterSpacing + 1f), 0f, 1f, preferences.letterSpacing),
            QuickSettings(ReaderProperty.lineSpacing, R.string.xx_lineSpacing, formatValue(preferences.lineSpacing), 1f, 2f, preferences.lineSpacing)
        )
    }

    private fun closeFragment() {
        // Removes the fragment tagged "REFRESH" from the parent's manager before navigating. If
        // there is no parent or no such fragment, it only navigates.
        parentFragment?.let { p ->
            p.parentFragmentManager.findFragmentByTag("REFRESH")?.let {
                it.parentFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        navigateWithDirections(ReaderFragmentDirections.Companion.toActionTwo())
    }
}
