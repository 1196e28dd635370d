package reader.pagesnap

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.loadAny

/**
 * Image binding adapters: each loads a URL, file or other Coil data into the view, fading it in.
 * A null value clears the image.
 */
object CoverImageAdapter {
    @JvmStatic
    @BindingAdapter("loadImage")
    fun loadImage(view: ImageView, data: Any?) {
        view.loadAny(data) { crossfade(true) }
    }

    @JvmStatic
    @BindingAdapter("loadCover")
    fun loadCover(view: ImageView, cover: Any?) = loadImage(view, cover)

    @JvmStatic
    @BindingAdapter("bindCover")
    fun bindCover(view: ImageView, cover: Any?) = loadImage(view, cover)

    @JvmStatic
    @BindingAdapter("load")
    fun load(view: ImageView, data: Any?) = loadImage(view, data)

    @JvmStatic
    @BindingAdapter("loadUri")
    fun loadUri(view: ImageView, uri: Any?) = loadImage(view, uri)

    @JvmStatic
    @BindingAdapter("image")
    fun setImage(view: ImageView, data: Any?) = loadImage(view, data)

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImageUrl(view: ImageView, url: Any?) = loadImage(view, url)
}
