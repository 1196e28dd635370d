/*
 * Lets the user choose a profile banner from a default image, no image, a network URL or a local
 * picture, then preview it and save it into the stored preferences. Each source radio button
 * carries its candidate URL in its tag. Checking a radio runs onTypeChanged, which copies that tag
 * to the submit button's tag and loads the preview. The picker result and a verified network URL
 * both set a tag first and then check their radio. In initView, a preferences collector restores
 * the stored source, and submitting persists the submit button's tag before leaving the screen.
 */
package cn.valtatra.reader.ui.profile

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.InjectedBannerFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BannerModifierBinding
import app.util.ext.launchOnLifecycle
import coil.request.ImageRequest
import app.image.loadImage
import coil.target.Target
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.tryOrShowTip as safeRun
import app.imageloader.ImageLoaderSingleton

class BannerModifier :
    InjectedBannerFragment<BannerModifierBinding>() {
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * OpenDocument delivers null when the user backs out without choosing, so nothing changes in
     * that case.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult

        // Taking persistable read permission keeps the content URI readable after the app
        // restarts, which the saved banner needs when it is loaded later.
        requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        binding.localRadio.tag = uri.toString()
        binding.localPictureUrl.text = uri.toString()
        // RadioGroup.check does not call the change listener when that id is already checked, so
        // the preview is applied directly then. Otherwise, checking the radio triggers
        // onTypeChanged, which reads the tag set above.
        if (binding.typeGroup.checkedRadioButtonId == R.id.local_radio) applyBannerUrl(uri.toString())
        else binding.typeGroup.check(R.id.local_radio)
    }

    private fun applyBannerUrl(url: String) {
        // bindingOrNull lets a late callback skip the update when no binding exists; the submit
        // tag and the preview always change together here.
        bindingOrNull?.run {
            submitButton.tag = url
            bannerView.loadImage(url)
        }
    }

    private fun onVerifyUrlClicked(view: View) {
        // The bar is hidden in the load-success and load-error callbacks.
        setBarVisible(true)

        ViewCompat.getWindowInsetsController(binding.urlInput)?.hide(WindowInsetsCompat.Type.ime())

        val url = binding.urlInput.text.toString()
        // Only a URL whose image loads successfully is taken as the network banner
        val request = ImageRequest.Builder(requireContext())
            .data(url)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    setBarVisible(false)
                    // The network radio's tag is set only on a successful load, so an unverified
                    // typed URL never reaches the submit button.
                    binding.networkRadio.tag = url
                    if (binding.typeGroup.checkedRadioButtonId == R.id.network_radio) applyBannerUrl(url)
                    else binding.typeGroup.check(R.id.network_radio)
                }

                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {
                    setBarVisible(false)
                }
            }).build()
        ImageLoaderSingleton.getImageLoader(requireContext()).enqueue(request)
    }

    private fun onTypeChanged(group: RadioGroup, id: Int) {
        // A radio whose tag is null yields an empty string, which becomes the value to submit.
        applyBannerUrl(group.findViewById<View>(id)?.tag?.toString() ?: "")
    }

    private fun onSubmitClicked(view: View) {
        val url = view.tag.toString()
        // The preference write finishes before popBackStack in the same coroutine, so the screen
        // closes only after updateData returns.
        lifecycleScope.launch {
            viewModel.compatPreferences.updateData {
                it.toBuilder().setBanner(url).build()
            }
            findNavController().popBackStack()
        }
    }

    private fun onSelectPictureClicked(view: View) {
        launchImagePicker()
    }

    private fun onLocalPictureClicked(view: View) {
        launchImagePicker()
    }

    private fun applyStatusBarInset(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val inset = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val inset2 = compat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // With a 24 px status bar and a 48 px navigation bar, the root gets padding (0, 24, 0,
        // 48). The insets are returned unconsumed so child views still receive them.
        view.setPadding(0, inset, 0, inset2)
        return compat
    }

    private fun launchImagePicker() {
        // Starting the picker runs inside safeRun, so an exception from the launch goes to that
        // handler instead of propagating from the click.
        safeRun {
            // Filter to show only images, using the image MIME data type.
            pickImageLauncher.launch(arrayOf("image/*"))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyStatusBarInset)

        binding.toolbar.setupWithNavController(findNavController())
        binding.verifyUrlButton.setOnClickListener(::onVerifyUrlClicked)
        binding.typeGroup.setOnCheckedChangeListener(::onTypeChanged)
        binding.submitButton.setOnClickListener(::onSubmitClicked)
        binding.selectPictureButton.setOnClickListener(::onSelectPictureClicked)
        binding.localPictureUrl.setOnClickListener(::onLocalPictureClicked)

        viewLifecycleOwner.launchOnLifecycle {
            // Comparing only the banner keeps updates to other preferences from resetting the
            // radio choice and the input fields.
            viewModel.compatPreferences.data
                .distinctUntilChangedBy { it.banner }
                .map { it.banner }
                .collectLatest { banner ->
                    // Pick the radio button matching the stored banner source
                    val check = when {
                        // Only an exact match with the fixed default image URL selects the default
                        // radio; any other network URL falls through to the network branch.
                        banner == "https://cdn.pixabay.com/photo/2021/04/11/16/02/gradient-6170176_1280.jpg" -> R.id.default_radio
                        URLUtil.isNetworkUrl(banner) -> {
                            binding.networkRadio.tag = banner
                            binding.urlInput.setText(banner)
                            R.id.network_radio
                        }
                        // A blank banner selects the none radio rather than the local source.
                        banner.isBlank() -> R.id.none_radio
                        else -> {
                            binding.localRadio.tag = banner
                            binding.localPictureUrl.setText(banner)
                            R.id.local_radio
                        }
                    }
                    // Checking here also runs onTypeChanged when the id changes, so the preview
                    // and submit tag follow the stored banner.
                    bindingOrNull?.typeGroup?.check(check)
                }
        }
    }
}
