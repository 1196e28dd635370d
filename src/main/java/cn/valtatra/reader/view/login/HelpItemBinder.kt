/*
 * A stateless singleton implementing a two-argument function type, so it can be passed directly as
 * a binder callback that writes a string pair into a row's text views.
 */
package cn.valtatra.reader.view.login

import cn.valtatra.reader.R
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.JustifyTextView

import cn.valtatra.reader.adapter.ItemViewHolder

// Binds a help entry (title to content) to its list item.
object HelpItemBinder : (ItemViewHolder, Pair<String, String>) -> Unit {
    /**
     * run makes the holder's view the receiver, so both view lookups search only within this row.
     */
    override fun invoke(item: ItemViewHolder, content: Pair<String, String>): Unit = item.view.run {
        findViewById<BoldTextView>(R.id.mItemHelpTitle).text = content.first
        findViewById<JustifyTextView>(R.id.mItemHelpContent).text = content.second
    }
}
