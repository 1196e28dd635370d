/*
 * Shows a passage of text in a floating panel placed near a given screen offset, and closes on any
 * tap on the background. initView fills in the text and the dismiss listener, then onPostInit
 * positions the panel and animates its scale to 1 around the offset.
 */
package cn.valtatra.reader.ui.book.dialog

import cn.valtatra.reader.databinding.ContentBrowserBinding
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.ui.dpToPx
import app.ui.navigation.BaseContentBrowser
import app.ui.navigation.ContentBrowserArgs

class ContentBrowser : BaseContentBrowser<ContentBrowserBinding>() {

    private val args by navArgs<ContentBrowserArgs>()

    /**
     * 点击背景关闭 Dialog
     */
    private fun onBackgroundClick(view: View?) {
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.contentText.text = args.content // 读取段落
        binding.root.setOnClickListener {
            onBackgroundClick(it)
        }
    }

    override fun onPostInit() {
        // 自适应高度和布局位置
        val top = resources.displayMetrics.heightPixels - dpToPx(80f) - binding.contentLayout.height
        val maxTop = top.coerceAtMost(args.offset.y.toInt() - binding.contentLayout.height) .coerceAtLeast(0)
        binding.contentLayout.layoutParams = (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, maxTop, 0, 0)
        }
        // Pivoting on the offset centres the scale animation on that point.
        binding.contentLayout.pivotX = args.offset.x
        binding.contentLayout.pivotY = args.offset.y
        binding.contentLayout.animate().apply {
            scaleX(1f)
            scaleY(1f)
        }.apply {
            duration = 300 // 动画时长
            start()
        }
    }

}
