/*
 * Shows the book detail held by the developer view model, which is shared across the developer
 * navigation graph. The scroll view stays hidden until a detail exists or loading ends. The
 * loading bar shows only while loading with no detail yet. Each new book source causes a detail
 * query after a 250 ms pause.
 */
package developer

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveoperBookDetailLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeveloperBookDetailFragment : BaseDeveloperFeatureBooksFragment<DeveoperBookDetailLayoutBinding>() {

    /**
     * Scoped to the developer_graph navigation graph, so every fragment in that graph that asks
     * for it gets the same instance and state.
     */
    val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.model = viewModel

        binding.catalogView.setOnClickListener {
            navigateWithDirections(DeveloperNavDirections.actionToCatalog())
        }

        // Sets the starting visibility. If a detail is already loaded, for example when coming
        // back to this screen, it appears at once.
        binding.nestedScrollView.visibility = if (viewModel.bookDetail.value == null) View.GONE else View.VISIBLE
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.visibility = if (loading && viewModel.bookDetail.value == null) View.VISIBLE else View.GONE
            if (!loading) {
                // Once loading ends the scroll view is shown, even if the query returned no
                // detail.
                binding.nestedScrollView.visibility = View.VISIBLE
            }
        }

        // LiveData also sends the current value when observing starts, so a source already set
        // triggers a query at once.
        viewModel.source.observe(viewLifecycleOwner) { source ->
            lifecycleScope.launch(Dispatchers.Main) {
                // 稍等片刻再查询书籍详情
                delay(250)
                viewModel.queryDetail()
            }
        }
    }
}
