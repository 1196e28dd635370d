/*
 * Shows word search results for the text passed in the navigation arguments. The view model's
 * search LiveData drives a loading bar and fills the result list. The adapter is built from the
 * injected paint in the init block, and initView then attaches it to the recycler.
 */
package cn.valtatra.reader.ui.reader.dialog

import cn.valtatra.reader.databinding.ReaderSearchBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.ui.adapter.SearchResultAdapter
import app.api.ResourceStatus
import app.ui.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import app.paint.ReaderPaint
import app.reader.support.ReaderSearchDialogArgs
import app.reader.support.ReaderSearchDialogBase
import javax.inject.Inject

@AndroidEntryPoint
class ReaderSearchDialog : ReaderSearchDialogBase<ReaderSearchBinding>() {

    @Inject
    lateinit var paint: ReaderPaint

    private val viewModel: ReaderSearchViewModel by viewModels()
    private val args: ReaderSearchDialogArgs by navArgs()

    private var adapter by autoCleared<SearchResultAdapter>()

    init {
        lifecycleScope.launchWhenCreated {
            // repeatOnLifecycle runs this block each time the lifecycle reaches CREATED, so a new
            // adapter bound to paint is assigned each time, before initView reads it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter = SearchResultAdapter(paint)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.paint = paint

        binding.keyText.text = args.content
        binding.recycler.adapter = adapter

        binding.flexLayout.setOnClickListener { dismiss() }

        viewModel.search(args.content).observe(viewLifecycleOwner) {
            // The bar shows only while the status is LOADING. Every emission, loading or not,
            // passes its data straight to submitList.
            binding.loadingBar.visibility = if (it.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE

            adapter.submitList(it.data)
        }
    }
}
