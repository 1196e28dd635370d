/*
 * Shows a book source's details, meaning its title with a formatted version, its permissions,
 * profile entries and features, and routes taps to the matching screen. initView first fills the
 * three adapters from the navigation argument, then asks the view model for a fresh profile and
 * passes any returned data to updateProfile, which resubmits all three lists. Profile entries that
 * are network URLs open the web screen; other non-blank entries open the login screen. The toolbar
 * menu calls logout, which pops the screen once the view model emits.
 */
package cn.valtatra.reader.ui.booksource

import app.adapter.FeatureAdapter
import app.adapter.PermissionAdapter
import app.adapter.ProfileAdapter
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Authorization
import app.booksource.nav.BookSourceBookshelfArgs
import app.booksource.nav.BookSourceLoginArgs
import app.booksource.nav.BookSourcePropertyArgs
import app.booksource.nav.BookSourcePropertyFragment
import booksource.BookSourceAuthArgs as BookSourceWebArgs
import app.ui3.navigate
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared

class BookSourceProperty : BookSourcePropertyFragment() {

    private val viewModel by viewModels<BookSourceViewModel>()
    private val args by navArgs<BookSourcePropertyArgs>()

    private var permissionAdapter by autoCleared<PermissionAdapter>()
    private var profileAdapter by autoCleared<ProfileAdapter>()
    private var featureAdapter by autoCleared<FeatureAdapter>()

    override fun initView(savedInstanceState: Bundle?) {

        permissionAdapter = PermissionAdapter { p ->
            viewModel.applyPermission(args.polymeric, p)
        }

        // isNetworkUrl accepts http and https URLs; a blank entry matches neither branch, so
        // tapping it does nothing.
        profileAdapter = ProfileAdapter { profile ->
            if (URLUtil.isNetworkUrl(profile))
                navigate(R.id.bookSourceWeb, BookSourceWebArgs(profile).toBundle())
            else if (profile.isNotBlank())
                navigate(R.id.bookSourceLogin, BookSourceLoginArgs(args.polymeric).toBundle())
        }

        featureAdapter = FeatureAdapter { feature ->
            navigate(R.id.bookSourceBookshelf, BookSourceBookshelfArgs(args.polymeric, feature).toBundle())
        }

        // The version int packs major times 100 plus minor: 215 becomes "2.15", while 203 becomes
        // "2.3" because %d drops the leading zero.
        val version = "%d.%d".format(
            args.polymeric.version / 100, args.polymeric.version % 100)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = "%s（%s）".format(args.polymeric.name, version)
        // The profile item is hidden when the source's profile string is blank.
        binding.toolbar.menu.findItem(R.id.profile)?.isVisible = !args.polymeric.profile.isBlank()
        // The menu's one item, shown only while signed in, signs the source out.
        binding.toolbar.setOnMenuItemClickListener {
            // Every menu item click reaches logout regardless of which item it was, and returning
            // true marks the click as handled.
            logout()
            true
        }

        binding.permissionRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        permissionAdapter.submitList(args.polymeric.getPermissions())
        binding.permissionRecycler.adapter = permissionAdapter

        binding.profileRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        profileAdapter.submitList(args.polymeric.getProfileItems())
        binding.profileRecycler.adapter = profileAdapter

        // The features section is hidden when the source has no features.
        binding.featuresGroup.isVisible = args.polymeric.getFeatures().isNotEmpty()

        binding.featuresRecycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        featureAdapter.submitList(args.polymeric.getFeatures())
        binding.featuresRecycler.adapter = featureAdapter

        viewModel.refreshProfile(args.polymeric).observe(viewLifecycleOwner) { r ->
            setBarVisible(r.status == ResourceStatus.LOADING)
            // Only non-null data triggers updateProfile, whatever the status, so a loading or
            // failed emission can still refresh the lists if it carries data.
            r.data?.let { updateProfile(it.getProfileItems()) }
        }
    }

    private fun logout() {
        // The emitted value is ignored; any emission pops the screen.
        viewModel.logout(args.polymeric).observe(viewLifecycleOwner) { polymeric ->
            findNavController().popBackStack()
        }
    }

    private fun updateProfile(profile: List<Authorization.Item>) {
        // bindingOrNull skips these updates when no binding exists. The menu item and features
        // visibility are read from the navigation argument, and only the profile list comes from
        // the refreshed object.
        bindingOrNull?.toolbar?.menu?.findItem(R.id.profile)?.isVisible = !args.polymeric.profile.isBlank()
        bindingOrNull?.profileGroup?.isVisible = profile.isNotEmpty()
        bindingOrNull?.featuresGroup?.isVisible = args.polymeric.getFeatures().isNotEmpty()

        // The adapters are accessed directly here, unlike the binding above.
        profileAdapter.submitList(profile)
        permissionAdapter.submitList(args.polymeric.getPermissions())
        featureAdapter.submitList(args.polymeric.getFeatures())
    }

}
