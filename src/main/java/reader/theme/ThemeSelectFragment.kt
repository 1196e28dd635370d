/*
 * Shows the reader themes of one kind, light or dark as given by the "type" argument, in a
 * two-column staggered grid. The view model's theme list, with a default theme put first, fills
 * the adapter, while the reader preferences mark which theme id is selected. Tapping a theme
 * either opens the editor or applies it to the paint and stores its id.
 */
package reader.theme

import cn.valtatra.reader.databinding.RecyclerViewBinding
import android.os.Bundle
import android.util.TypedValue
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paint.ReaderPaint
import app.reader.support.ThemeActionDialogArgs
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment
import app.ui3.navigate
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as launchInLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.ui.reader.ReaderViewModel
import datastore.serializer.readerPreferences
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import theme.ThemeAdapter
import javax.inject.Inject

class ThemeSelectFragment : ThemeSelectHiltBase<RecyclerViewBinding>() {

    @Inject
    lateinit var paint: ReaderPaint

    private val viewModel: ReaderViewModel by hiltNavGraphViewModels(R.id.reader_graph)

    private var adapter by autoCleared<ThemeAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back to the light theme, so the fragment always has a type.
        val type = arguments?.getParcelable<ReaderProperty>("type") ?: ReaderProperty.lightTheme

        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, requireContext().resources.displayMetrics)

        adapter = ThemeAdapter(
            maxHeight = ((requireContext().resources.displayMetrics.widthPixels - 60 * dp) / 2 * 16 / 9).toInt(),
            themeClick = this::clicked,
            themeEdit = { theme, point ->
                when (theme.id) {
                    // Built-in theme ids
                    in (1580000000000L..1580000000003L) -> showTipForFragment(getString(R.string.tip_original_theme))
                    else -> navigate(R.id.themeActionDialog, ThemeActionDialogArgs(theme, point).toBundle())
                }
            }
        )

        binding.recycler.also {
            val padding = (10 * dp).toInt()
            it.setPadding(padding, padding, padding, padding)
            it.disableItemAnimations()
            it.setNavigationBarPadding()
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = adapter
        }

        viewLifecycleOwner.launchInLifecycle {
            // Follows the stored id for the current type, so the highlighted theme updates
            // whenever the preferences change.
            requireContext().readerPreferences.data.map { if (type == ReaderProperty.lightTheme) it.lightTheme else it.darkTheme }.collect { id ->
                adapter.selectTheme(id)
            }
        }

        viewModel.getThemes(type == ReaderProperty.darkTheme).observe(viewLifecycleOwner) {
            // The default theme is put first, ahead of the stored themes.
            adapter.submitList(listOf(Theme.default(type == ReaderProperty.darkTheme)) + it)
        }
    }

    private fun clicked(theme: Theme) {
        // A negative uid opens the edit screen instead of applying the theme.
        if (theme.uid < 0) {
            navigateWithDirections(ThemeManageFragmentDirections.Companion.actionReaderThemeManageToThemeEdit(theme))
        } else {
            val type = arguments?.getParcelable<ReaderProperty>("type") ?: ReaderProperty.lightTheme
            // The paint changes at once, and the view model stores the id under the same type that
            // the preference collector watches.
            paint.theme = theme
            viewModel.setReaderProperty(type, theme.id)
        }
    }
}
