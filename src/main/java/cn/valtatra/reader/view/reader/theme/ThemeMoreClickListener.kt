/*
 * Relays clicks from any view to the theme row's more button and its listener.
 */
package cn.valtatra.reader.view.reader.theme

import android.view.View
import android.widget.ImageButton

import cn.valtatra.reader.R

import app.ui.adapter.holder.BookSourceViewHolder

// Forwards the click to the item's "more" button
class ThemeMoreClickListener(private val holder: BookSourceViewHolder) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Looked up anew on every click; the clicked view v is unused.
        holder.view.findViewById<ImageButton>(R.id.mThemeMore).performClick()
    }
}
