/*
 * Shows a paged list of saved excerpts for the chapter id passed in the navigation arguments. The
 * view model's flow for that id is collected in onLifecycleLaunch and handed to the paging
 * adapter. Each row is bound together with the row above it, so a chapter header appears only
 * where the chapter changes. The adapter outlives the view, while the binding and the data
 * observer follow each view's lifetime.
 */
package cn.valtatra.reader.ui.profile.excerpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.entity.Excerpt
import cn.valtatra.reader.viewmodel.ExcerptViewModel
import app.reader.core.databinding.ExcerptFragmentBinding
import app.reader.core.databinding.ExcerptItemLayoutBinding
import app.reader.core.ui.common.base.BaseFragment
import app.reader.core.ui.common.base.ExcerptArgs
import kotlinx.coroutines.flow.collectLatest

class ExcerptFragment : BaseFragment() {

  private var binding: ExcerptFragmentBinding? = null
  /**
   * Throws if used before onCreateView or after onDestroyView sets binding to null.
   */
  private val requireBinding get() = binding!!

  private var adapter: ExcerptAdapter? = null

  /**
   * Hides the loading bar on the first inserted page; inserts arriving while no view exists are
   * ignored through the null-safe binding.
   */
  private val dataObserver = object: RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      binding?.loadingBar?.isVisible = false
    }
  }

  private val viewModel: ExcerptViewModel by viewModels()

  private val navArgs: ExcerptArgs by navArgs()

  class ExcerptViewHolder(private val binding: ExcerptItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
      fun create(parent: ViewGroup): ExcerptViewHolder {
        return ExcerptViewHolder(
          ExcerptItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
      }
    }

    fun bind(item: Excerpt?, lastItem: Excerpt?, viewModel: ExcerptViewModel) {
      binding.setExcerpt(item)
      binding.contentText.typeface = viewModel.settings.typeface
      // The chapter title is only shown when it differs from the previous excerpt's chapter
      binding.chapterText.updateLayoutParams<ConstraintLayout.LayoutParams> {
        // Example: if the previous row and this one are both in chapter A, the height is 0 and the
        // header collapses; if this row is in chapter B, the header wraps its content.
        height = if (lastItem?.chapter != item?.chapter) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        setMargins(
          marginStart,
          if (absoluteAdapterPosition > 0 && lastItem?.chapter != item?.chapter) marginStart else 0,
          marginEnd,
          bottomMargin
        )
      }
    }
  }

  class ExcerptAdapter(private val viewModel: ExcerptViewModel)
    : PagingDataAdapter<Excerpt, ExcerptViewHolder>(Excerpt.DIFF_CALLBACK){
    override fun onBindViewHolder(holder: ExcerptViewHolder, position: Int) {
      // Passes the previous item so bind can compare chapters; at position 0 it passes null, which
      // shows the header.
      holder.bind(getItem(position), if (position > 0) getItem(position - 1) else null, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcerptViewHolder {
      return ExcerptViewHolder.create(parent)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ExcerptFragmentBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Must match the registration in onViewCreated, because registering the same observer twice
    // makes RecyclerView throw.
    adapter?.unregisterAdapterDataObserver(dataObserver)
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (adapter == null) {
      adapter = ExcerptAdapter(viewModel)
    }
    adapter?.registerAdapterDataObserver(dataObserver)

    with(requireBinding) {
      toolbar.setupWithNavController(findNavController())
      loadingBar.isGone = (adapter?.itemCount ?: 0) != 0
      setArgs(navArgs.chapterId)
      recycler.adapter = adapter
    }
  }

  override suspend fun onLifecycleLaunch() {
    // collectLatest cancels an unfinished submitData when newer PagingData arrives.
    viewModel.getExcerpts(navArgs.chapterId).collectLatest {
      adapter?.submitData(it)
    }
  }
}
