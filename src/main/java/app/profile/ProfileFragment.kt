/*
 * Shows the user's profile page: a banner header tinted from the banner image's colours, the
 * user's details, and a menu list. The banner URL comes from a preferences flow into loadBanner,
 * which fetches the image with Coil. On success it hands the drawable to generatePalette, whose
 * apply extension recolours the header views. Profile data arrives from the activity-scoped view
 * model's userProfileFlow and is bound by bindUserProfile. Pull-to-refresh and the resume timeout
 * both call refresh on that view model, and the flow collector stops the refresh indicator.
 * Toolbar menu clicks and menu list clicks both go through navigateId.
 */
package app.profile

import cn.valtatra.reader.databinding.ProfileBinding
import reader.pagesnap.CoverImageAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.palette.graphics.Palette
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.viewmodel.ActivityViewModel
import datastore.serializer.compatPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import app.ui.dpToPx
import app.ui.isLightMode
import app.ui.tint
import app.util.ext.ContextUtil
import app.util.ext.launchOnLifecycle

class ProfileFragment : InjectedProfileFragment<ProfileBinding>(), Toolbar.OnMenuItemClickListener {

    /**
     * Scoped to the host activity, so the profile data, its refresh and the saved timeout stamp
     * are shared with anything else using that activity's view model.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so requireParentFragment throws IllegalStateException if this
     * fragment is not hosted inside another fragment.
     */
    private val profileViewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun initView(savedInstanceState: Bundle?) {
        // Screen width is read once here and reused by the drag listener as the base size for
        // stretching the banner.
        val width = resources.displayMetrics.widthPixels

        // Grows the banner to 168dp plus the status bar height so it reaches under the status bar,
        // and pushes the toolbar down by the same amount. The insets are returned without being
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            binding.backgroundView.updateLayoutParams { height = dpToPx(168f) + statusTop }
            layoutParams.setMargins(0, statusTop, 0, 0)

            view.layoutParams = layoutParams
            insets
        }

        binding.fragment = this
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Stretches the banner while the header is pulled. The left shift is a quarter of the rate
        // and the growth is half, so the overflow is equal on both sides. For example, at width
        // 1080 and dragRate 0.4 the margin is -108 and the width is 1296, leaving 108 pixels off
        // each edge.
        binding.refreshHeader.dragListener = { _, _, dragRate ->
            binding.backgroundView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(-(width * dragRate / 4).toInt(), 0, 0, 0)
                this.width = (width * (1 + dragRate / 2)).toInt()
            }
        }

        viewLifecycleOwner.launchOnLifecycle {
            // Only a change to the banner field reaches loadBanner, so other preference edits do
            // not reload the image.
            requireContext().compatPreferences.data.distinctUntilChangedBy { it.banner }.map { it.banner }
                .collectLatest(::loadBanner)
        }

        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
            activityViewModel.userProfileFlow.collectLatest {
                // Any status other than LOADING stops the refresh indicator, so an error ends a
                // pull as well.
                if (it.status != ResourceStatus.LOADING) {
                    binding.refreshLayout.finishRefresh()
                }

                // Data is bound whenever present, including during LOADING, so data already held
                // shows while a refresh runs.
                it.data?.let { profile -> bindUserProfile(profile) }
            }
        }
    }

    /**
     * Shared by the toolbar menu and the MenuAdapter callback, and passes the given id unchanged
     * to navigate.
     */
    private fun navigateId(id: Int) = navigate(id)

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.let { navigateId(it.itemId) }
        // Reports the click as handled even when item is null.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Refresh the profile once the page has been away for more than five minutes
        val timestamp = activityViewModel.savedStateHandle.get<Long>("timeout")
        if (timestamp == null) {
            activityViewModel.savedStateHandle["timeout"] = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - timestamp > 5 * 60 * 1000) {
            activityViewModel.refresh()
            activityViewModel.savedStateHandle["timeout"] = System.currentTimeMillis()
        }
    }

    /**
     * Completion is not signalled here; the profile collector in initView finishes the refresh
     * when a non-loading status arrives.
     */
    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activityViewModel.refresh()
    }

    /**
     * The bitmap is drawn at the drawable's intrinsic size, and generate runs asynchronously,
     * passing a possibly null Palette to apply.
     */
    private fun generatePalette(drawable: Drawable) = Palette
        .from(drawable.toBitmap(width = drawable.intrinsicWidth, height = drawable.intrinsicHeight))
        .generate { it.apply() }

    /**
     * Runs after generation finishes, so each view is reached through bindingOrNull in case the
     * view has been destroyed. A null palette or a palette with no chosen swatch changes nothing.
     * A dark dominant swatch used as the fallback still tints the header and text, but leaves the
     * surface background unchanged.
     */
    private fun Palette?.apply() {
        // First swatch that is bright enough, else the dominant one
        (listOf(this?.dominantSwatch, this?.lightVibrantSwatch, this?.vibrantSwatch)
            .firstOrNull { it != null && ColorUtils.calculateLuminance(it.rgb) >= 0.2 } ?: this?.dominantSwatch)
            ?.let {
                // An alpha of 200 out of 255 makes the header text and icons slightly translucent.
                val fontColor = ColorUtils.setAlphaComponent(it.bodyTextColor, 200)
                val gradientColors =
                    intArrayOf(Color.TRANSPARENT, it.rgb)

                bindingOrNull?.refreshHeader?.let { view ->
                    view.setAccentColor(fontColor)
                    view.setArrowDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_refresh_header_arrow, null)?.tint(fontColor))
                }

                bindingOrNull?.toolbar?.let { toolbar ->
                    toolbar.menu?.let { menu ->
                        for (i in 0 until menu.size()) {
                            menu.getItem(i).icon?.setTint(fontColor)
                        }
                    }
                }

                bindingOrNull?.nicknameText?.setTextColor(fontColor)
                bindingOrNull?.totalText?.setTextColor(it.titleTextColor)

                // The overlay fades downward from transparent into the swatch colour, and the
                // surface uses the same colours fading upward.
                bindingOrNull?.overlyView?.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                if (ColorUtils.calculateLuminance(it.rgb) >= 0.2) {
                    bindingOrNull?.surfaceView?.background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
                }
            }
    }

    private fun loadBanner(banner: String) {
        // The banner is cleared when it is blank, in dark mode, or offline. Header colours are not
        // reset in these cases, so colours from an earlier banner remain.
        if (banner.isBlank() || !requireContext().isLightMode() || !ContextUtil.isNetworkAvailable(requireContext())) {
            bindingOrNull?.backgroundView?.setImageURI(null)
            return
        }

        // Coil is used here only to get a drawable for the palette. Hardware bitmaps are disabled
        // so Palette can read the pixels. Start and error are ignored, so a failed load leaves the
        // current header unchanged.
        coil.Coil.imageLoader(requireContext()).enqueue(
            coil.request.ImageRequest.Builder(requireContext())
                .data(banner)
                .allowHardware(false)
                .target(object : coil.target.Target {
                    override fun onStart(drawable: Drawable?) = Unit
                    override fun onError(drawable: Drawable?) = Unit

                    override fun onSuccess(result: Drawable) {
                        bindingOrNull?.backgroundView?.let {
                            CoverImageAdapter.load(it, banner)
                        }

                        generatePalette(result)
                    }
                }).build()
        )
    }

    private fun bindUserProfile(profile: UserProfile?) {
        // Null or anonymous profiles return early and leave any previously bound user on screen.
        if (profile == null || profile.isAnonymous()) return

        binding.user = profile
        CoverImageAdapter.load(binding.avatarImage, profile.avatar)

        binding.totalText.text = getString(R.string.label_text_stats_title, profile.timeTotal)

        // Each pair holds a string resource and a trailing value, and the -1 entries carry no
        // resource. Reads and notes show an empty value when their count is zero.
        val menuList = mutableListOf(
            R.string.profile_menu_vip to profile.vipDate,
            -1 to "",
            R.string.profile_menu_analysis to if (profile.bookReads > 0) getString(
                R.string.profile_menu_analysis_value,
                profile.bookReads
            ) else "",
            R.string.profile_menu_note to if (profile.noteSum > 0) getString(
                R.string.profile_menu_note_value,
                profile.noteSum
            ) else "",
            R.string.profile_menu_tags to "", -1 to "",
        )

        // VIP users get four more entries, inserted before the last two rows.
        if (profile.isVipType()) {
            menuList.addAll(
                listOf(
                    R.string.profile_menu_recognize to "",
                    R.string.profile_menu_style to "",
                    R.string.profile_menu_push to "",
                    -1 to ""
                )
            )
        }

        menuList.addAll(
            listOf(
                R.string.profile_menu_connect to "",
                R.string.profile_menu_config to requireContext().packageManager.getPackageInfo(
                    requireContext().packageName, 0
                ).versionName.orEmpty(),
            )
        )

        // A new adapter is created on each profile emission, with navigateId as its click
        // callback.
        binding.recycler.adapter =
            MenuAdapter(::navigateId).apply { submitList(menuList) }
    }

    companion object
}
