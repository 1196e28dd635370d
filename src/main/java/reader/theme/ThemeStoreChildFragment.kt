/*
 * Shows reader themes from paged data in a two-column grid, listing dark or light themes according
 * to the page's "type" argument. One adapter callback installs a theme through the view model and
 * refreshes its row; the other opens the preview screen with that theme. The adapter is kept
 * across view recreation, so it is built only when none exists yet.
 */
package reader.theme

import cn.valtatra.reader.databinding.RecyclerViewBinding
import android.os.Bundle
import androidx.core.view.setPadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.setNavigationBarPadding
import app.ui3.navigate
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.ui.reader.ReaderViewModel
import kotlinx.coroutines.flow.collectLatest
import theme.ThemeStoreAdapter

class ThemeStoreChildFragment: ThemeActionHiltBase<RecyclerViewBinding>() {

    private val viewModel: ReaderViewModel by viewModels()

    private var adapter: ThemeStoreAdapter by autoCleared()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Cell height is half the width left after 60 dp, scaled to 16:9 in integer math; e.g.
        // 1080 px width with 60 dp as 180 px gives 450, then 800.
        val height = (this.resources.displayMetrics.widthPixels - dpToPx(60f)) / 2 * 16 / 9
        // Reading an unset auto-cleared property throws, which is the signal to build a new
        // adapter.
        try {
            adapter // check adapter exist
        } catch (e: AutoClearedValueException) {
            adapter = ThemeStoreAdapter(height, this::clicked) { theme ->
                navigate(
                    R.id.action_themeFragment_to_themePreviewFragment,
                    ThemePreviewFragmentArgs(theme).toBundle()
                )
            }
        }

        binding.recycler.setPadding(dpToPx(10f))
        binding.recycler.setNavigationBarPadding()
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // The pager hands each page its theme type; the dark page lists dark themes.
            val type = arguments?.getParcelable<ReaderProperty>("type") ?: ReaderProperty.lightTheme

            // collectLatest drops an unfinished submit when newer paging data arrives.
            viewModel.getThemePagingData(type == ReaderProperty.darkTheme)
                .collectLatest { adapter.submitData(it) }
        }
    }

    private fun clicked(theme: Theme, position: Int) {
        // Every emission of the install result refreshes only the tapped position.
        viewModel.installTheme(theme).observe(viewLifecycleOwner) { adapter.notifyItemChanged(position) }
    }

}
