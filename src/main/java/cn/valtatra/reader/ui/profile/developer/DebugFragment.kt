/*
 * Shows a book source taken from the clipboard and lets the user share it, open its auth pages, or
 * open any of its ranks through deep links. Each time the view is created, the read-clipboard
 * button is wired up and clicked once. That click makes readClipboard keep only text that Gson can
 * parse as BookSourceJson and pass it, or null, to DeveloperViewModel.parseClipboard. The view
 * model's bookSource and authorization LiveData then feed the data-bound layout and the rank list.
 * A rank tap goes from RankViewHolder through RankAdapter to onClicked, which packs the current
 * source and the chosen rank as JSON into a rank link.
 */
package cn.valtatra.reader.ui.profile.developer

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.entity.bean.BookSourceJson
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.gson.GsonBuilder
import app.reader.core.databinding.DebugFragmentBinding
import app.reader.core.databinding.DebugRankItemLayoutBinding
import app.reader.core.ui.profile.developer.BaseFragment
import app.reader.core.ui.profile.developer.DeepLinks
import app.reader.core.util.navigate
import app.reader.core.util.toJson

class DebugFragment : BaseFragment() {

    /**
     * Lazy, so the context is first required on the first clipboard read, after the fragment is
     * attached.
     */
    private val clipboard: ClipboardManager by lazy { requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
    private val viewModel: DeveloperViewModel by viewModels()
    private var binding: DebugFragmentBinding? = null
    /**
     * Belongs to the fragment rather than the view, so it is built once in onViewCreated and
     * reused when the view is recreated.
     */
    private var rankAdapter: RankAdapter? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebugFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the dying recycler from the adapter, which outlives the view, so the adapter
        // does not keep the old view tree.
        binding?.rankRecycler?.adapter = null
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rankAdapter == null) rankAdapter = RankAdapter(::onClicked)

        requireBinding.toolbar.setupWithNavController(findNavController())

        requireBinding.developerHelpLayout.isEnabled = false

        requireBinding.readClipboardButton.setOnClickListener {
            viewModel.parseClipboard(readClipboard())
        }
        // Parses the clipboard right away on every view creation, without waiting for a tap.
        requireBinding.readClipboardButton.performClick()

        requireBinding.shareButton.setOnClickListener {
            val json = viewModel.bookSource.value?.toJson()
            // With no source loaded, the debug link carries an empty string.
            navigate(DeepLinks.toDebugLink(json ?: ""))
        }

        requireBinding.authButton.setOnClickListener {
            // The tap does nothing when there is no source or the source has no auth block.
            val auth = viewModel.bookSource.value?.auth ?: return@setOnClickListener
            // Status 1 opens the profile page (or the verify page when it is blank), otherwise the login page
            val link = if (viewModel.authorization.value?.status == 1) {
                auth.profile.ifBlank { auth.verify }
            } else auth.login
            navigate(DeepLinks.toAuthLink(link))
        }

        requireBinding.rankRecycler.adapter = rankAdapter

        viewModel.bookSource.observe(viewLifecycleOwner) {
            requireBinding.bookSource = it
            rankAdapter?.submitList(it?.rank)
        }

        viewModel.authorization.observe(viewLifecycleOwner) {
            requireBinding.authorization = it
        }
    }

    private fun readClipboard(): String? {
        // Checking itemCount first keeps getItemAt(0) from being called on an empty clip.
        if (!this.clipboard.hasPrimaryClip() || this.clipboard.primaryClip!!.itemCount <= 0) return null

        val data = this.clipboard.primaryClip?.getItemAt(0)?.text?.toString()
        if (data != null) {
            // Only accept clipboard text that parses as a book source
            try {
                // The parsed object is thrown away, because only success matters here. A parse
                // error or a null result rejects the text, since the !! throws inside the try; for
                // example, empty text makes Gson return null, so readClipboard returns null.
                GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
                    .fromJson(data, BookSourceJson::class.java)!!
            } catch (e: Exception) {
                return null
            }
        }

        return data
    }

    private fun onClicked(rank: BookSourceJson.Rank) {
        // Falls back to an empty string when no source is loaded, so the rank link is still built.
        val bookSource = viewModel.bookSource.value?.toJson() ?: ""
        val json = rank.toJson()
        navigate(DeepLinks.toRankLink(bookSource, json))
    }

    /**
     * Diffs each submitted rank list with the rank type's DIFF_CALLBACK and sends every tapped
     * item to the given callback.
     */
    class RankAdapter(private val onClicked: (BookSourceJson.Rank) -> Unit)
        : ListAdapter<BookSourceJson.Rank, RankViewHolder>(BookSourceJson.Rank.DIFF_CALLBACK) {
        override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
            holder.bind(getItem(position), onClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
            return RankViewHolder(DebugRankItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    class RankViewHolder(private val binding: DebugRankItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(rank: BookSourceJson.Rank, onClicked: (BookSourceJson.Rank) -> Unit) {
            binding.rank = rank
            // The listener is replaced on every bind, so a recycled holder reports the rank it
            // shows now.
            binding.root.setOnClickListener {
                onClicked(rank)
            }
        }
    }
}
