/*
 * Shows one book review passed in the navigation arguments: medal icons for the user, a score
 * label with its icon, and the HTML discussion text. The score label's text and icon share a
 * colour resolved from a theme attribute. Tapping the book area opens its detail page, and the
 * toolbar menu opens the report screen for this comment's id.
 */
package cn.valtatra.reader.ui.community

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.book.navigation.BookDetailArgs
import app.ui.resolveAttrData
import app.ui3.navigate
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.databinding.BookReviewBrowserBinding
import community.BookReviewBrowserArgs
import community.BookReviewBrowserFragmentBase
import community.BookReviewDirections

class BookReviewBrowser : BookReviewBrowserFragmentBase<BookReviewBrowserBinding>() {
  private val args by navArgs<BookReviewBrowserArgs>()

  override fun initView(savedInstanceState: Bundle?) {
    // The scoreTint attribute is resolved against the current theme into a colour, which is used
    // for both the label text and its icon tint.
    val tint = binding.root.context.resolveAttrData(args.comment.scoreTint)

    // Medal icons are added only when both the user and the medal list are present.
    args.comment.user?.medals?.let(::addMedalIcons)

    binding.comment = args.comment
    binding.toolbar.setupWithNavController(findNavController())
    binding.toolbar.setOnMenuItemClickListener(::onMenuItemClicked)
    binding.bookLayout.setOnClickListener(::onBookClicked)
    binding.scoreLabel.setText(args.comment.scoreStringResId)
    binding.scoreLabel.setTextColor(tint)
    TextViewCompat.setCompoundDrawableTintList(binding.scoreLabel, ColorStateList.valueOf(tint))
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.scoreLabel, args.comment.scoreSmallIcon, 0, 0, 0)

    val spanned = HtmlCompat.fromHtml(args.comment.discussion, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // Each run of newlines, plus any whitespace after it, becomes one blank line, so "a\n \n  b"
    // becomes "a\n\nb".
    binding.contentText.text = spanned.replace("\\n+\\s*".toRegex(), "\n\n")
  }

  private fun addMedalIcons(medals: List<Medal>) {
    medals.forEach {
      val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
      // The left margin matches the name text's drawable padding, spacing the icons evenly.
      layoutParams.setMargins(binding.nameText.compoundDrawablePadding, 0, 0, 0)
      binding.medalLayout.addView(ImageView(binding.root.context).apply {
        // The drawable is looked up by name at runtime from the pattern ic_medal_<icon>_enable.
        setImageResource(binding.root.resources.getIdentifier("ic_medal_${it.icon}_enable", "drawable", binding.root.context.packageName))
      }, layoutParams)
    }
  }

  private fun onBookClicked(view: View) {
    // The comment must carry a book; a null book throws here.
    navigate(R.id.action_book_detail, BookDetailArgs(args.comment.book!!).toBundle())
  }

  private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
    // Every menu item leads to the report screen, and returning true marks the click as handled.
    navigateWithDirections(BookReviewDirections.ActionBookReviewBrowserToBookReviewReport(args.comment.id))
    return true
  }
}
