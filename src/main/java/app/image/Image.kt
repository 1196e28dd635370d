package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a URL, file, URI or drawable id into this view. */
fun ImageView.loadImage(data: Any?) {
    Glide.with(this).load(data).into(this)
}

@JvmName("loadImageInto")
fun loadImage(view: ImageView, data: Any?) = view.loadImage(data)
