/*
 * Shows a paged list of books for one rank read from the "rank" argument, with category chips that
 * switch which list is loaded. onCreate resolves the rank's source through the view model and
 * starts the first collection. initView then reads that source's categories, wires the adapter,
 * toolbar and chips, so it depends on onCreate having set polymericSource first. Picking a chip
 * rewrites the rank's category, saves the rank if it is already stored, and reloads through
 * loadRankBooks. rankGeneration is shared by every collector so that only the newest one feeds the
 * adapter.
 */
package cn.valtatra.reader.ui.browser

import adapter.RankBookAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import args.BookSummaryArgs
import app.ui3.BindingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookRankDetailsBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.widget.ktx.bindLifecycle
import cn.valtatra.transcode.entity.KeyValue
import com.google.android.material.chip.Chip
import app.util.ext.launchOnLifecycle
import extensions.ListItemDecoration
import app.ui.autoCleared
import app.ui.toJson2 as toJson
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate as navigateTo

class BookRankDetails : BindingFragment<BookRankDetailsBinding>() {
  private val viewModel by viewModels<BrowserViewModel>()
  internal var adapter: RankBookAdapter by autoCleared()
  private var polymericSource: cn.valtatra.reader.model.entity.PolymericSource? = null
  /**
   * Each collector captures this value when it starts and submits pages only while the value is
   * unchanged.
   */
  private var rankGeneration = 0

  init {
    adapter = RankBookAdapter { book ->
      navigateTo(R.id.book_details, BookSummaryArgs(book).toBundle())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without a "rank" argument the fragment returns early, and polymericSource stays null.
    val rank = arguments?.getParcelable<cn.valtatra.reader.model.entity.Rank>("rank") ?: return

    polymericSource = viewModel.findSource(rank)

    val generation = rankGeneration
    launchOnLifecycle(Lifecycle.State.CREATED) {
      viewModel.rankBooks(polymericSource!!, rank).collectLatest {
        // This collector captured 0, so after the first loadRankBooks call it stops submitting
        // pages.
        if (generation != rankGeneration) return@collectLatest
        adapter.submitData(it)
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    val rank = arguments?.getParcelable<cn.valtatra.reader.model.entity.Rank>("rank") ?: return
    // The category list comes from the source's rank whose title key equals rank.title, and is
    // null when there is no source or no match.
    val categories = polymericSource?.run {
      ranksNullable?.firstOrNull { it.title.key == rank.title }?.categories
    }

    adapter.addLoadStateListener {
      bindingOrNull?.loadingBar?.isVisible = it.refresh is LoadState.Loading
    }
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // A refresh inserts from position 0, so the list jumps back to the top and every row is
        // rebound after a category switch.
        if (positionStart == 0) {
          bindingOrNull?.recycler?.scrollToPosition(0)
          adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
      }
    })

    bindCategories(rank, categories)

    // Only with the "browser" flag is the toolbar shown and the root padded down by the status bar
    // height.
    if (arguments?.getBoolean("browser", false) == true) {
      ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
        view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)

        insets
      }

      binding.toolbar.isVisible = true
      binding.toolbar.setupWithNavController(findNavController())
      binding.toolbar.title = rank.name
    } else {
      binding.toolbar.isVisible = false
    }

    binding.recycler.addItemDecoration(
      ListItemDecoration(requireContext(), 105, 20)
    )
    binding.recycler.bindLifecycle(viewLifecycleOwner)
    binding.recycler.setHasFixedSize(true)
    binding.recycler.adapter = adapter
    binding.categoryText.text = rank.categoryName
  }

  internal fun loadRankBooks(rank: cn.valtatra.reader.model.entity.Rank) {
    binding.categoryText.text = rank.categoryName

    // Collect within the view lifecycle
    val lifecycleOwner = viewLifecycleOwner
    // The pre-increment makes this collector current and every earlier one stale. For example, the
    // first switch moves the counter from 0 to 1, which silences the collector started in
    // onCreate.
    val generation = ++rankGeneration
    lifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
      // With no resolved source, nothing is collected.
      val source = polymericSource ?: return@launchOnLifecycle

      viewModel.rankBooks(source, rank).collectLatest {
        if (generation != rankGeneration) return@collectLatest
        adapter.submitData(viewLifecycleOwner.lifecycle, it)
      }
    }
  }

  private fun bindCategories(rank: Rank, categories: List<KeyValue>?) {
    binding.sourceText.text = String.format("Provided by %s", rank.url)
    // The category toggle is shown only when there are at least two categories.
    binding.categoryText.isVisible = (categories?.size ?: 0) > 1
    binding.categoryText.setOnClickListener {
      binding.categoriesChipGroup.isVisible = !binding.categoriesChipGroup.isVisible
    }

    binding.categoriesChipGroup.removeAllViews()

    // add chips to chip group
    val chipInflater = LayoutInflater.from(requireContext())
    categories?.forEach {
      val chip = chipInflater.inflate(
        R.layout.book_ranks_chip, binding.categoriesChipGroup, false
      ) as Chip

      // The chip id is the hash of the key. The check below and the listener both map back to a
      // category through the same hash.
      chip.id = it.key.hashCode()
      chip.text = it.value
      binding.categoriesChipGroup.addView(chip)
    }

    binding.categoriesChipGroup.check(rank.categoryKey.hashCode())
    // Any change hides the group. If the checkedId matches no category, for example when nothing
    // is checked, the listener stops after hiding it.
    binding.categoriesChipGroup.setOnCheckedChangeListener { group, checkedId ->
      group.isGone = true

      val category = categories
        ?.firstOrNull { it.key.hashCode() == checkedId } ?: return@setOnCheckedChangeListener

      rank.category = category.toJson()

      // The rank is written back only if it is already stored for this url and title.
      if (viewModel.hasRank(rank.url, rank.title)) {
        viewModel.saveRank(rank, true)
      }

      loadRankBooks(rank)
    }
  }
}
