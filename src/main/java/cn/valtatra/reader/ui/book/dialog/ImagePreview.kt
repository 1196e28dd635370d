/*
 * Previews a local image laid over the area it was shown in, with a bottom sheet offering to use
 * it as the book's cover or to save it to the gallery. initView sizes and places the image view at
 * args.drawArea and animates the action list out from that area. clicked runs the chosen action
 * and then dismisses. dismiss resets the shared brightness to 0 and waits for the list's exit
 * animation before closing with dismissAllowingStateLoss.
 */
package cn.valtatra.reader.ui.book.dialog

import cn.valtatra.reader.databinding.ImageFocusLayoutBinding
import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.navigation.BaseImagePreview
import app.ui.navigation.ImagePreviewArgs
import app.ui.showTipForFragment
import animation.animateFrom
import animation.animateIn
import animation.animateOut
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.book.DataStorageViewModel
import app.image.loadImage as loadCover
import ui.base.BottomSheetAdapter
import java.io.File

class ImagePreview : BaseImagePreview<ImageFocusLayoutBinding>() {

    private val viewModel: DataStorageViewModel by viewModels() // 获取存储视图模型

    private val args by navArgs<ImagePreviewArgs>()
    private var adapter by autoCleared<BottomSheetAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // The action list enters 1.5 times wider than the draw area and 96 dp tall; for example, a
        // 200 px wide area gives 300 px.
        val enterWidth = (args.drawArea.width() * 1.5).toInt()
        adapter = BottomSheetAdapter(requireContext(), null, ::clicked)
        // The items are string resource ids, and the tapped id is what clicked receives.
        adapter.submitList(listOf(R.string.page_cover_overwrite, R.string.action_save_to_gallery))
        binding.imageView.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = args.drawArea.width().toInt()
            this.height = args.drawArea.height().toInt()
        }
        binding.imageView.x = args.drawArea.left
        binding.imageView.y = args.drawArea.top
        loadCover(binding.imageView, args.path) //  加载本地大图
        binding.recycler.disableItemAnimations()
        binding.recycler.adapter = adapter
        binding.recycler.animateFrom(args.drawArea, Size(enterWidth, dpToPx(96f)))
        binding.recycler.animateIn(true)
    }

    private fun clicked(@StringRes id: Int) {
        when (id) {
            R.string.page_cover_overwrite -> {
                // Stores args.path as the book's storage path through the view model; the success
                // tip does not depend on any returned result.
                viewModel.updateStoragePath(args.book, args.path)
                showTipForFragment(getString(R.string.modify_success))
            }

            // 将封面保存到系统文件目录
            R.string.action_save_to_gallery -> {
                saveToGallery(File(args.path))
            }
        }
        // Runs for any id, including ones neither branch matches.
        dismiss()
    }

    private fun saveToGallery(file: File) {
        val values = ContentValues().apply {
            // The display name joins the book name and the file name, so a book named Dune with
            // cover.jpg gives Dune-cover.jpg.
            put(MediaStore.Images.Media.DISPLAY_NAME, "${args.book.name}-${file.name}")
            // From Android 10 (Q), the relative path places the file under Pictures/PageLeaf;
            // earlier versions get an absolute DATA path to the same folder on external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}${File.separator}PageLeaf")
            } else {
                put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "PageLeaf")
            }
        }
        requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )?.let {
            // A null Uri from insert and a null stream both end in the save-failed tip. use closes
            // the stream after the whole file has been read into memory and written.
            requireContext().contentResolver.openOutputStream(it)?.use { output ->
                output.write(file.readBytes())
                output.flush()
                showTipForFragment(getString(R.string.save_success))
            } ?: showTipForFragment(getString(R.string.save_failed))
        } ?: showTipForFragment(getString(R.string.save_failed))
    }

    override fun dismiss() {
        sharedViewModel.brightness.value = 0f
        binding.recycler.animateOut(false) {
            dismissAllowingStateLoss()
        }
    }

}
