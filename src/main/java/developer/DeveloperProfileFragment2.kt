/*
 * Shows the developer profile for the current source in three lists: basic info, permissions and
 * features. Each time the view model's source changes, the fragment drops its observer on the
 * previous profile query, starts a new query, and binds the result into the three adapters.
 * Tapping a row sends its item back to the fragment, which picks a destination from the item's url
 * field. Logging out removes the source and pops this screen off the back stack.
 */
package developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import app.ui.PaddedDividerDecoration
import app.ui.setNavigationBarPadding
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperProfileLayoutBinding
import cn.valtatra.reader.databinding.PropertyProfileItemBinding
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import cn.valtatra.transcode.entity.Extra
import cn.valtatra.transcode.entity.Profile
import ui.base.BindingListAdapter

class DeveloperProfileFragment2 : PrimaryHiltFragment<DeveloperProfileLayoutBinding>() {

    // Shared with the other screens of the developer navigation graph
    private val viewModel: DeveloperViewModel by hiltNavGraphViewModels(R.id.developer_graph)
    /**
     * Holds the profile query for the current source, so a new source can detach its observer
     * instead of stacking another one.
     */
    private var profileData: LiveData<Profile?>? = null
    private val infoAdapter by lazy { ProfileItemAdapter(::onItemClicked) }
    private val permissionAdapter by lazy { ProfileItemAdapter(::onItemClicked) }
    private val featureAdapter by lazy { ProfileItemAdapter(::onItemClicked) }

    override fun initView(bundle: Bundle?) = binding.run {
        nestedScrollView.setNavigationBarPadding()

        recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        recycler.adapter = infoAdapter

        permissionRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        permissionRecycler.adapter = permissionAdapter

        featuresRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        featuresRecycler.adapter = featureAdapter

        logoutView.setOnClickListener(::onLogoutClicked)

        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.source.observe(viewLifecycleOwner, ::onSourceChanged)
        return@run
    }

    private fun onProfileChanged(authResult: Profile?) = bindProfile(authResult)

    private fun onLogoutClicked(view: View) {
        viewModel.removeSource()
        findNavController().popBackStack()
    }

    private fun onLoadingChanged(loading: Boolean) = binding.run {
        // Tied only to the info list: once basic entries are shown, later loads keep them visible
        // and hide the spinner.
        loadingBar.isVisible = infoAdapter.isEmpty() && loading
    }

    private fun onSourceChanged(source: PolymericSource) {
        // Without this, a profile from an earlier source could still arrive and overwrite the one
        // for the current source.
        profileData?.removeObservers(viewLifecycleOwner)
        profileData = viewModel.queryProfile().apply { observe(viewLifecycleOwner, ::onProfileChanged) }
    }

    private fun bindProfile(profile: Profile?) = binding.run {
        profileLayout.isVisible = profile != null
        val basics = mutableListOf<Authorization.Item>()
        // A null profile, or null basic entries, submits an empty list, which clears rows left
        // from a previous profile.
        profile?.basic?.forEach { basics.add(Authorization.Item(it.name, it.value, it.url)) }
        infoAdapter.submitList(basics)

        // Items are built positionally as label, value, url, so here method becomes the value and
        // type becomes the url that onItemClicked routes on.
        val permissions = profile?.permissions?.map { Authorization.Item(it.name, it.method, it.type) } ?: emptyList()
        // A section with no entries is hidden completely, including its header group.
        permissionGroup.isVisible = permissions.isNotEmpty()
        permissionAdapter.submitList(permissions)

        val features = profile?.features?.map { Authorization.Item(it.name, it.method, it.type) } ?: emptyList()
        featuresGroup.isVisible = features.isNotEmpty()
        featureAdapter.submitList(features)
    }

    private fun onItemClicked(item: Authorization.Item) {
        // The two marker values are checked before the web URL test, and an item that matches none
        // of the branches does nothing. For example, a feature with type "books" builds
        // Extra(name, "books", method) and opens the feature book list.
        when {
            item.url == "permission" -> {
                val extra = Extra(item.label, item.url, item.value)
                navigateWithDirections(DeveloperProfileDirections.Companion().toPermission(extra))
            }
            item.url == "books" -> {
                val extra = Extra(item.label, item.url, item.value)
                navigateWithDirections(DeveloperProfileDirections.Companion().toFeatureBooks(extra))
            }
            URLUtil.isNetworkUrl(item.url) -> {
                navigateWithDirections(DeveloperProfileDirections.Companion().toWebUrl(item.url))
            }
        }
    }

    /**
     * All three sections use this adapter, and each row forwards its item unchanged to the
     * fragment's click handler.
     */
    class ProfileItemAdapter(private val callback: (Authorization.Item) -> Unit) :
        BindingListAdapter<Authorization.Item, PropertyProfileItemBinding>(Authorization.ITEM_DIFF_CALLBACK) {
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int) =
            PropertyProfileItemBinding.inflate(inflater, container, false)

        override fun bind(binding: PropertyProfileItemBinding, item: Authorization.Item, position: Int) {
            binding.profile = item
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener { onItemClick(item, it) }
        }

        private fun onItemClick(data: Authorization.Item, view: View) = callback(data)
    }
}
