/*
 * Shows the reader padding settings dialog, where each number picker edits one reader property.
 * setupViews makes the dialog the scroll listener of the pickers and keeps the binding in step
 * with the stored reader preferences. When a picker stops scrolling, its value is written through
 * the ReaderViewModel scoped to the reader_graph back stack entry.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderPaddingSettingsBinding
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.ui.reader.ReaderViewModel
import com.shawnlin.numberpicker.NumberPicker
import datastore.serializer.readerPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.util.ext.launchOnLifecycle
import app.paint.ReaderPaint
import app.reader.support.ReaderPaddingSettingsDialogBase

class ReaderPaddingSettingsDialog : ReaderPaddingSettingsDialogBase<ReaderPaddingSettingsBinding>(),
    NumberPicker.OnScrollListener {
    @Inject
    lateinit var paint: ReaderPaint

    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
    val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore }
    ) {
        HiltViewModelFactory(requireActivity(), backStackEntry)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ReaderPaddingSettingsBinding.inflate(inflater, container, false)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.paint = paint

        // Only direct children of containerLayout that are NumberPicker instances get the
        // listener, so pickers nested deeper are skipped.
        binding.containerLayout.children.filterIsInstance(NumberPicker::class.java).forEach {
            it.setOnScrollListener(this)
        }

        // collectLatest drops an unfinished binding update when a newer preferences value arrives.
        viewLifecycleOwner.launchOnLifecycle {
            // 偏好设置变化时刷新界面
            requireContext().readerPreferences.data.collectLatest { binding.setPreferences(it) }
        }
    }

    override fun onScrollStateChange(picker: NumberPicker, scrollState: Int) {
        when (scrollState) {
            // 滚动完成后再更新属性
            NumberPicker.OnScrollListener.SCROLL_STATE_IDLE -> {
                // Each picker's tag must hold a ReaderProperty, or this cast throws.
                val property = picker.tag as ReaderProperty
                viewModel.setReaderProperty(property, picker.value)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reads the window attributes, sets a 0.2 dim and assigns them back so the change takes
        // effect. If there is no dialog or window, nothing happens.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            dimAmount = 0.2f
        }
    }
}
