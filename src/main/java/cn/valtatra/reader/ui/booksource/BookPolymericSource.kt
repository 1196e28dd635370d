/*
 * Shows sources split into three lists, each in its own RecyclerView with its own adapter: sources
 * with both authorization and profile, sources with authorization but no profile, and sources with
 * no authorization. initView binds each recycler to the adapter at the same index and starts
 * collecting the view model's source flow into updateSources. It also registers the fragment as a
 * draw listener while the scroll view is attached to a window. onDestroyView stores the scroll
 * offset in the view model's saved state, and onDraw restores it once the lists are tall enough.
 * Tapping an item navigates to that source.
 */
package cn.valtatra.reader.ui.booksource

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.databinding.BookPolymericeSourceBinding
import cn.valtatra.reader.model.entity.PolymericSource
import app.adapter.PolymericAdapter as PolymericSourceAdapter
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle as launch
import kotlinx.coroutines.flow.collectLatest
import app.booksource.nav.BookPolymericSourceFragment
import app.booksource.nav.BookSourceDirections
import app.ui3.navigateWithDirections
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared

class BookPolymericSource : BookPolymericSourceFragment<BookPolymericeSourceBinding>(), ViewTreeObserver.OnDrawListener {

    /**
     * Scoped to this fragment's own viewModelStore, so the saved "scrollY" outlives the view and
     * is still there when the view is recreated.
     */
    private val viewModel: BookSourceViewModel by createViewModelLazy(BookSourceViewModel::class, { viewModelStore })

    private var adapters by autoCleared<Array<PolymericSourceAdapter>>()

    private var recyclerViews = emptyArray<RecyclerView>()

    private var restoredScrollY = -1

    override fun initView(bundle: Bundle?): Unit = with(binding) {
        toolbar.setupWithNavController(findNavController())

        // 适配器尚未创建或已被清除时重新创建
        val adaptersCleared = try {
            ::adapters.get()
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (adaptersCleared) {
            // Index order matters: 0 is authorized with profile, 1 is authorized without profile,
            // 2 is without authorization, matching both the recycler array below and the indices
            // in updateSources.
            adapters = Array(3) { PolymericSourceAdapter(::clicked) }
        }

        arrayOf(authorizedRecycler, unauthorizedRecycler, otherRecycler).also {
            recyclerViews = it
        }.forEachIndexed { index, recycler ->
            with(recycler) {
                addItemDecoration(
                    PaddedDividerDecoration(requireContext(), 64, 0, false)
                )
                clearAdapterOnDestroy(viewLifecycleOwner)
                adapter = adapters[index]
            }
        }

        // Draw callbacks are only registered while the scroll view is attached, so onDraw never
        // runs for a detached view.
        nestedScrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view?.viewTreeObserver?.addOnDrawListener(this@BookPolymericSource)
            }

            override fun onViewDetachedFromWindow(view: View) {
                view?.viewTreeObserver?.removeOnDrawListener(this@BookPolymericSource)
            }
        })

        viewLifecycleOwner.launch {
            viewModel.allPolymeric.collectLatest { updateSources(it) }
        }
    }

    override fun onDestroyView() {
        // Saved before super.onDestroyView, while binding is still reachable.
        viewModel.savedStateHandle["scrollY"] = binding.nestedScrollView.scrollY
        restoredScrollY = -1
        super.onDestroyView()
    }

    // 恢复视图销毁前保存的滚动位置，恢复完成后移除记录
    override fun onDraw() {
        bindingOrNull ?: return
        val scrollY = viewModel.savedStateHandle.get<Int>("scrollY") ?: return
        // The list may not yet be tall enough to reach the saved offset, so the scroll is retried
        // on every draw; the key is removed once the offset is reached or the user moves the view,
        // so later user scrolling is not pulled back.
        val current = binding.nestedScrollView.scrollY
        // Example: saved 800, content only 500 tall. The first draw scrolls and records 500, and
        // later draws at 500 retry. When current reaches 800, or the user moves it to 300, the key
        // is dropped.
        if (current < scrollY && (restoredScrollY < 0 || current == restoredScrollY)) {
            binding.nestedScrollView.scrollTo(0, scrollY)
            restoredScrollY = binding.nestedScrollView.scrollY
        } else {
            viewModel.savedStateHandle.remove<Int>("scrollY")
            restoredScrollY = -1
        }
    }

    fun clicked(source: PolymericSource) {
        navigateWithDirections(BookSourceDirections.actionSource(source))
    }

    private suspend fun updateSources(value: List<PolymericSource>) {
        bindingOrNull ?: return
        with(binding) {
            // 已登录的负载源在最上面
            value.filter { !it.authorization.isNullOrEmpty() && !it.profile.isNullOrEmpty() }.let {
                authorizedGroup.isVisible = it.isNotEmpty()
                adapters[0].submitList(it)
            }
            // 未登录的负载源在第二位
            value.filter { !it.authorization.isNullOrEmpty() && it.profile.isNullOrEmpty() }.let {
                unauthorizedGroup.isVisible = it.isNotEmpty()
                adapters[1].submitList(it)
            }
            // 其他负载源
            value.filter { it.authorization.isNullOrEmpty() }.let {
                otherGroup.isVisible = it.isNotEmpty()
                adapters[2].submitList(it)
            }
        }
    }

    companion object
}
