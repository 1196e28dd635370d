package cn.valtatra.reader.view.reader.theme

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import cn.valtatra.reader.R

import app.ui.adapter.holder.BookSourceViewHolder

class ThemeBackgroundObserver(private val holder: BookSourceViewHolder) : Observer<Drawable> {

    /**
     * A null drawable clears the background. The view is looked up again on every change.
     */
    override fun onChanged(t: Drawable?) {
        holder.view.findViewById<RelativeLayout>(R.id.mThemeBackground).background = t
    }

}
