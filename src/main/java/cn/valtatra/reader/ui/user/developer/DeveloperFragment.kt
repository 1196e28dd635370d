/*
 * Runs a developer screen with three lists of rows and a switch that starts or stops a web server
 * on the device's Wi-Fi address. The view model's source and searchResult LiveData feed builder
 * methods that turn them into Authorization.Item rows and submit those rows to one ItemAdapter per
 * list. Clicking a row passes its item back to navigateToItem, which picks a destination from the
 * item's url value. The view model is scoped to the developer_graph back-stack entry, so every
 * screen in that graph shares it. The server is switched off again in onDestroy.
 */
package cn.valtatra.reader.ui.user.developer

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.CompoundButton
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import ui.base.BindingListAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperLayoutBinding
import cn.valtatra.reader.databinding.PropertyProfileItemBinding
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import cn.valtatra.transcode.entity.SearchResult
import developer.DeveloperDirections
import developer.HiltDeveloperFragment
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import app.ui3.navigateWithDirections
import app.ui.PaddedDividerDecoration

class DeveloperFragment : HiltDeveloperFragment<DeveloperLayoutBinding>() {

    companion object {}

    private val wifiManager: WifiManager by lazy { requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }

    private val permissionAdapter by lazy { ItemAdapter(::onItemClicked) }
    private val profileAdapter by lazy { ItemAdapter(::onItemClicked) }
    private val bookAdapter by lazy { ItemAdapter(::onItemClicked) }
    private val extraAdapter by lazy { ItemAdapter(::onItemClicked) }

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached. Resolving
     * the graph entry ties the view model's lifetime to the whole graph rather than to this one
     * destination.
     */
    private val backStackEntry: NavBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    val viewModel: DeveloperViewModel by createViewModelLazy(
        DeveloperViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory.create(requireActivity(), backStackEntry) }
    )

    /**
     * Tapping anywhere on the row flips the switch, which then reaches onHotUpdateCheckedChanged
     * through its listener.
     */
    private fun onHotUpdateViewClicked(view: View) { binding.hotUpdateSwitch.toggle() }

    private fun onHotUpdateCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.ipLabel.visibility = if (isChecked) View.VISIBLE else View.GONE
        // The address is read again at toggle time, so a Wi-Fi change since the view was built is
        // picked up.
        viewModel.toggleWebServer(requireContext(), isChecked, getServerAddress())
    }

    private fun onItemClicked(info: Authorization.Item) { navigateToItem(info) }

    private fun onSourceChanged(source: PolymericSource) { updateSearchSources(source) }

    private fun onSearchResultChanged(result: SearchResult) { updateResultDetails(result) }

    fun onButtonClick(view: View) {
        when (view.id) { R.id.hotUpdateButton -> navigateWithDirections(DeveloperDirections.Companion.actionEighth()) }
    }

    private fun navigateToItem(info: Authorization.Item) {
        when (info.url) {
            "search" -> navigateWithDirections(DeveloperDirections.Companion.actionSeventh())
            "detail" -> navigateWithDirections(DeveloperDirections.Companion.actionSecond())
            "profile" -> navigateWithDirections(DeveloperDirections.Companion.actionFifth())
            "catalog" -> navigateWithDirections(DeveloperDirections.Companion.actionThird())
            "chapter" -> navigateWithDirections(DeveloperDirections.Companion.actionFourth())
            "rank" -> navigateWithDirections(DeveloperDirections.Companion.actionSixth())
            else -> {
                if (URLUtil.isNetworkUrl(info.url)) navigateWithDirections(DeveloperDirections.Companion.openWebPage(info.url))
                else navigateWithDirections(DeveloperDirections.Companion.actionFirst())
            }
        }
    }

    private fun updateSearchSources(source: PolymericSource) {
        val infos = mutableListOf<Authorization.Item>()
        infos.add(Authorization.Item(getString(R.string.search_aggregate), viewModel.title.value ?: "", "search"))
        // The ranking row only appears when the ranks text is non-blank. Its value is the number
        // of entries getRanksNullable returns.
        if (source.ranks.isNotBlank()) infos.add(Authorization.Item(getString(R.string.ranking), source.getRanksNullable().size.toString(), "rank"))
        permissionAdapter.submitList(infos)
        // Refreshing the source also rebuilds the login and profile rows, because they depend on
        // the same source.
        updateProfileItems(source)
    }

    private fun updateResultDetails(result: SearchResult) {
        val infos = mutableListOf<Authorization.Item>()
        infos.add(Authorization.Item(getString(R.string.detail), result.name, "detail"))
        // The catalog row is only added once a book detail is loaded. Its count shows blank while
        // chapters is null.
        if (viewModel.bookDetail.value != null) infos.add(
            Authorization.Item(getString(R.string.catalog), viewModel.chapters.value?.size?.toString() ?: "", "catalog")
        )
        if (viewModel.chapter.value != null) infos.add(
            Authorization.Item(getString(R.string.chapter), viewModel.chapter.value?.name ?: "", "chapter")
        )
        bookAdapter.submitList(infos)
    }

    private fun updateProfileItems(source: PolymericSource) {
        // Submitting an empty list, rather than just returning, clears any rows left over from a
        // previous source that had authorization.
        if (source.authorization.isBlank()) return profileAdapter.submitList(emptyList())
        val infos = mutableListOf<Authorization.Item>()
        // This row carries the authorization value itself as its url, so a click goes through the
        // link branch of navigateToItem.
        infos.add(Authorization.Item("账号登录", "", source.authorization))
        infos.add(Authorization.Item("个人资料", "", "profile"))
        profileAdapter.submitList(infos)
    }

    override fun initView(bundle: Bundle?) {
        binding.lifecycleOwner = this
        binding.context = this
        // setup toolbar
        binding.toolbar.setupWithNavController(findNavController())
        // setup source information recycler
        binding.permissionRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.permissionRecycler.adapter = permissionAdapter
        // setup profile recycler
        binding.profileRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.profileRecycler.adapter = profileAdapter
        // setup book information recycler
        binding.bookRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.bookRecycler.adapter = bookAdapter
        // setup hot update
        binding.hotUpdateView.setOnClickListener(this::onHotUpdateViewClicked)
        binding.ipLabel.visibility = if (viewModel.server?.isRunning() == true) View.VISIBLE else View.GONE
        // The saved running state is applied before the listener is attached, so restoring it
        // cannot restart or stop the server.
        binding.hotUpdateSwitch.setCheckedImmediatelyNoEvent(viewModel.server?.isRunning() == true)
        binding.hotUpdateSwitch.setOnCheckedChangeListener(this::onHotUpdateCheckedChanged)
        // The address is stored for the layout's ip label. It stays empty when there is no Wi-Fi
        // address.
        viewModel.ipAddress.value = getServerAddress()
        // observe source and search result
        repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            viewModel.source.observe(viewLifecycleOwner, ::onSourceChanged)
            viewModel.searchResult.observe(viewLifecycleOwner, ::onSearchResultChanged)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing false stops the server when the fragment goes away. The address is irrelevant
        // when stopping, so an empty string is sent.
        viewModel.toggleWebServer(requireContext(), false, "")
    }

    // the Wi-Fi address is little-endian, so the lowest byte is the first segment
    private fun getServerAddress(): String {
        val ip = wifiManager.connectionInfo.ipAddress
        if (ip == 0) {
            return ""
        }
        val ipSegment4 = ip.and(0xff)
        val ipSegment3 = ip.shr(8).and(0xff)
        val ipSegment2 = ip.shr(16).and(0xff)
        val ipSegment1 = ip.shr(24).and(0xff)
        return "$ipSegment4.$ipSegment3.$ipSegment2.$ipSegment1:8080"
    }

    /**
     * Rows are diffed with Authorization.ITEM_DIFF_CALLBACK, so submitting a rebuilt list only
     * rebinds the rows that changed.
     */
    class ItemAdapter(private val callback: (Authorization.Item) -> Unit) :
        BindingListAdapter<Authorization.Item, PropertyProfileItemBinding>(Authorization.ITEM_DIFF_CALLBACK) {

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            PropertyProfileItemBinding.inflate(inflater, parent, false)

        override fun bind(binding: PropertyProfileItemBinding, data: Authorization.Item, position: Int) {
            binding.profile = data
            // The listener is reset on every bind, so a recycled row always reports the item it
            // currently shows.
            binding.root.setOnClickListener { callback(data) }
        }
    }
}
