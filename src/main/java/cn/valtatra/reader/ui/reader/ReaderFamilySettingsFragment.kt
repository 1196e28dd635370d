/*
 * Lets the reader pick a text font from TTF/OTF files stored by the app, or the system default,
 * and import new font files. The document picker's result is copied into the app's external
 * "fonts" directory, and then the list is reloaded into the adapter. Tapping an entry sets the
 * paint's typeface and saves the file's name as the family preference. The remove callback drops
 * the entry and deletes the file. The preference flow, not the click itself, decides which entry
 * is shown as selected.
 */
package cn.valtatra.reader.ui.reader

import android.graphics.Typeface
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.reader.inject.ReaderFamilySettingsFragmentBase
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderFamilySettingsBinding
import cn.valtatra.reader.db.serializer.ReaderProperty
import app.ui.adapter.FamilyAdapter
import app.ui.PaddedDividerDecoration
import app.ui.AutoClearedValueException as UninitializedValueException
import app.ui.autoCleared
import app.ui.tryOrShowTip as safeRun
import app.ui.showTipForFragment as toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import util.getFileName
import app.util.ext.launchOnLifecycle
import app.paint.ReaderPaint
import java.io.File
import javax.inject.Inject

class ReaderFamilySettingsFragment : ReaderFamilySettingsFragmentBase<ReaderFamilySettingsBinding>() {

    private val viewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)

    private var adapter: FamilyAdapter by autoCleared()
    /**
     * A null uri means the picker was closed without choosing a file.
     */
    private val fontPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@registerForActivityResult

        val fontName = when {
            // For content URIs the display name comes from OpenableColumns. An empty cursor, or
            // any other scheme, falls back to the uri's file name.
            uri.scheme == "content" -> requireContext().contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else null
            }
            else -> null
        } ?: uri.getFileName()

        // Without a name there is no extension to check and no target file name, so the import
        // stops here.
        if (fontName.isNullOrBlank()) {
            toast("读取字体名失败！")
            return@registerForActivityResult
        }

        // For example, "Serif.TTF" gives "ttf". A name with no dot gives an empty extension and
        // goes to the else branch.
        val ext = fontName.substringAfterLast(".", "").lowercase()
        if (ext == "ttf" || ext == "otf") {
            try {
                // Only the last path segment of the display name is used as the target file name.
                // mkdirs creates the fonts directory on first import.
                val dist = File(requireContext().getExternalFilesDir("fonts")?.apply { mkdirs() }, File(fontName).name)

                requireContext().contentResolver.openInputStream(uri)?.use {
                    // The whole font is read into memory and written in one go. A file with the
                    // same name is replaced.
                    dist.writeBytes(it.readBytes())
                }

                // Reloads the list so the new file appears in it.
                loadFonts()
            } catch (e: Exception) {
                toast(e.message.orEmpty())
            }
        } else {
            toast("仅支持otf/ttf")
        }
    }
    @Inject
    lateinit var paint: ReaderPaint

    override fun initView(savedInstanceState: Bundle?) {
        // the cleared value throws until an adapter has been set
        val adapterInitialized = try {
            ::adapter.get()
            true
        } catch (e: UninitializedValueException) {
            false
        }
        // An adapter that is already set is reused. A new one is created only when reading it
        // threw.
        if (!adapterInitialized) {
            adapter = FamilyAdapter(::clickedFamily)
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.systemFamilyView.setOnClickListener {
            clickedFamily(File(""), false)
        }
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 58, 0, false))
        binding.recycler.adapter = adapter
        binding.selectFileButton.setOnClickListener {
            // The picker accepts any MIME type. The extension check in the callback rejects
            // anything that is not ttf or otf.
            safeRun { fontPickerLauncher.launch(arrayOf("*/*")) }
        }

        // keep the selected family in sync with the preferences
        viewLifecycleOwner.launchOnLifecycle {
            viewModel.preferencesStore
                .data
                .distinctUntilChangedBy { it.family }
                .map { it.family }
                .collectLatest { family ->
                    adapter.setSelectedName(family)
                    // bindingOrNull skips the update when the view is already gone.
                    bindingOrNull?.systemFamilyView?.isActivated = family.isBlank()
                }
        }
        viewLifecycleOwner.launchOnLifecycle { loadFonts() }
   }

    private fun clickedFamily(file: File, removed: Boolean) {
        if (removed) {
            // Removes the entry from the list before the file is deleted from disk.
            val families = adapter.currentList.filterNot { it == file }
            adapter.submitList(families)
            file.delete()
        } else {
            val typeface = if (file.absolutePath.isNotBlank()) {
                // A file that fails to load as a font falls back to the default typeface.
                try {
                    Typeface.createFromFile(file.absolutePath)
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } else {
                Typeface.DEFAULT
            }
            paint.setTypeface(typeface)
            viewModel.setReaderProperty(ReaderProperty.family, file.name)
        }
    }

    private fun loadFonts() {
        viewModel.getCustomFamilies().observe(viewLifecycleOwner) { families ->
            binding.familyGroup.isVisible = families.isNotEmpty()

            adapter.submitList(families)
        }
    }
}
