package browser

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.book.navigation.BookDetailArgs
import app.ranking.BookRankAdapter
import app.ui.autoCleared
import app.ui.configure
import app.ui3.navigate
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.ui.browser.BrowserViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest

/**
 * A page of one of the app's own ranks (the first two tabs): the books of the "rank" argument.
 */
class BrowserFragmentComponent : BrowserFragment2<RecyclerViewBinding>() {

    private val viewModel by viewModels<BrowserViewModel>()
    private var adapter by autoCleared<BookRankAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        val rank = requireArguments().getParcelable<Rank>("rank")!!
        adapter = BookRankAdapter { navigate(R.id.action_to_book_detail, BookDetailArgs(it).toBundle()) }
        binding.recycler.configure()
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.queryHotRead(rank).collectLatest {
                binding.loadingBar.isVisible = false
                adapter.submitList(it)
            }
        }
    }
}
