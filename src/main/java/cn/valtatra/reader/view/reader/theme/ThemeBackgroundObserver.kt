/*
 * Sets each emitted drawable as the background of the mThemeBackground layout in the holder's
 * view; a null drawable clears it.
 */
package cn.valtatra.reader.view.reader.theme

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import cn.valtatra.reader.R

import app.base.core.support.BookSourceViewHolder

class ThemeBackgroundObserver(private val holder: BookSourceViewHolder): Observer<Drawable> {

    override fun onChanged(drawable: Drawable?) {
        holder.view.findViewById<RelativeLayout>(R.id.mThemeBackground).background = drawable
    }

}
