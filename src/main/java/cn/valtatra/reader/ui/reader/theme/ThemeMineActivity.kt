/*
 * Shows the user's themes as a two-column grid of cards, each tinted and sized from the theme's
 * colours and the screen width. onCreate wires the grid and a loading overlay, then observeThemes
 * chains the view model's theme list into its sorted form and feeds the adapter. Each card's
 * overflow button opens a menu whose entries depend on whether the theme is local and how long it
 * has been read. Download and upload results are shown as a toast and then trigger observeThemes
 * again to reload the list.
 */
package cn.valtatra.reader.ui.reader.theme

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.model.Theme
import cn.valtatra.reader.module.RVGridLayoutManager
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.FlexRecyclerView
import cn.valtatra.reader.widget.TopbarView
import com.google.android.material.card.MaterialCardView
import app.base.common.viewmodel.ThemeViewModel
import app.base.common.util.ToastUtils
import app.base.common.util.WindowUtils
import app.base.common.module.BaseListAdapter
import app.base.common.module.ItemHolder
import app.base.common.module.ServiceLocator
import app.base.common.module.ThemeBackgroundHelper
import app.base.common.ui.base.BaseActivity
import app.base.common.ui.base.MoreMenu

class ThemeMineActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(ThemeViewModel::class.java) }
    /**
     * Half the screen width after 48dp of spacing; e.g. 1080px at density 3 gives (1080 - 144) / 2
     * = 468px. Lazy because resources are only usable once the activity is attached.
     */
    private val cardWidth by lazy { (resources.displayMetrics.widthPixels - ToastUtils.dp(this, 48)) / 2 }

    /**
     * Built at construction, while binding runs later per card through bindTheme.
     */
    private val themeAdapter = BaseListAdapter<Theme>(R.layout.adapter_theme_card) { item, theme -> bindTheme(item, theme) }

    /**
     * Current sources are kept so observeThemes can detach them before subscribing again, so
     * repeated calls do not stack observers.
     */
    private var themesData: LiveData<*>? = null
    private var sortedData: LiveData<*>? = null

    private fun bindTheme(item: ItemHolder, theme: Theme) {
        item.view.findViewById<MaterialCardView>(R.id.mThemeCardView).setCardBackgroundColor(theme.background)
        // Preview area is 1.3 times the card width, e.g. 468 becomes 608px.
        item.view.findViewById<RelativeLayout>(R.id.mThemeBackground).layoutParams.height = (getCardSize() * 1.3f).toInt()
        if (theme.mipmap.isNotBlank()) {
            item.view.findViewById<RelativeLayout>(R.id.mThemeBackground).background = ThemeBackgroundHelper.createBackground(theme)
        } else {
            item.view.findViewById<RelativeLayout>(R.id.mThemeBackground).setBackgroundColor(theme.background)
        }
        item.view.findViewById<View>(R.id.mThemeForegroundDark).backgroundTintList = ColorStateList.valueOf(theme.foreground)
        item.view.findViewById<View>(R.id.mThemeForegroundDark).layoutParams = (item.view.findViewById<View>(R.id.mThemeForegroundDark).layoutParams as RelativeLayout.LayoutParams).apply {
            width = getCardSize()
            height = getCardSize()
            // Negative right and bottom margins of half the size push the circle halfway past the
            // corner; 468 gives -234px.
            setMargins(0, 0, -getCardSize() / 2, -getCardSize() / 2)
        }
        item.view.findViewById<View>(R.id.mThemeForegroundLight).backgroundTintList = ColorStateList.valueOf(theme.foreground)
        item.view.findViewById<View>(R.id.mThemeForegroundLight).layoutParams = (item.view.findViewById<View>(R.id.mThemeForegroundLight).layoutParams as RelativeLayout.LayoutParams).apply {
            // A larger circle at 1.5 times the width, e.g. 702px with -351px margins, layered with
            // the smaller one.
            width = (getCardSize() * 1.5f).toInt()
            height = (getCardSize() * 1.5f).toInt()
            setMargins(0, 0, (-getCardSize() * 1.5f / 2).toInt(), (-getCardSize() * 1.5f / 2).toInt())
        }
        item.view.findViewById<BoldTextView>(R.id.mThemeName).setTextColor(theme.content)
        item.view.findViewById<TextView>(R.id.mThemeName).text = theme.name
        item.view.findViewById<TextView>(R.id.mThemeAuthor).setTextColor(theme.secondary)
        // Local themes with time / 60 under 120 get the first label, other local themes the
        // second, and remote themes show their download count. For example, time 7199 gives 119
        // and falls into the first branch.
        item.view.findViewById<TextView>(R.id.mThemeAuthor).text = if (theme.isLocal && theme.time / 60 < 120) {
            "时长不足"
        } else if (theme.isLocal) {
            "未上传"
        } else {
            "%d次下载".format(theme.dlCount)
        }
        item.view.findViewById<TextView>(R.id.mThemeTime).setTextColor(theme.secondary)
        // Queries the DAO by name on every bind to decide whether the theme exists locally; the
        // minutes shown use the same time / 60.
        item.view.findViewById<TextView>(R.id.mThemeTime).text = if (ServiceLocator.themeDao().isExistName(theme.name)) {
            "累计阅读%d分钟".format(theme.time / 60)
        } else {
            "未下载到本地"
        }
        item.view.findViewById<ImageView>(R.id.mThemeCheckStatus).apply {
            imageTintList = ColorStateList.valueOf(theme.background)
            backgroundTintList = ColorStateList.valueOf(theme.control)
        }
        item.view.findViewById<ImageButton>(R.id.mThemeMore).run {
            imageTintList = ColorStateList.valueOf(theme.secondary)
            setOnClickListener { showMoreMenu(this, theme) }
        }
    }

    private fun observeThemes() {
        themesData?.removeObservers(this)
        sortedData?.removeObservers(this)
        // Each emission of the raw list starts a new sort; the previous sorted source is dropped
        // first, so only the latest sorted list reaches the adapter.
        themesData = obtainViewModel().themes().also { data ->
            data.observe(this) { list ->
                sortedData?.removeObservers(this)
                sortedData = obtainViewModel().sortThemes(list).also { sorted -> sorted.observe(this) { themeAdapter.submitList(it) } }
            }
        }
    }

    private fun showMoreMenu(view: View, theme: Theme) {
        // Later entries are inserted at index 0, so a remote theme lists update, download, edit,
        // delete, and a local theme read long enough lists upload, edit, delete.
        val items = mutableListOf(R.string.menu_edit, R.string.menu_delete)
        // upload is only offered once the theme has been read with for at least 120 minutes
        if (theme.time / 60 >= 120 && theme.isLocal) {
            items.add(0, R.string.menu_theme_upload)
        }
        if (!theme.isLocal) {
            items.add(0, R.string.menu_theme_download)
            items.add(0, R.string.menu_theme_update)
        }
        MoreMenu(this).apply {
            setItems(*items.toIntArray())
            setOnItemClick {
                when (it) {
                    // The editor receives the theme id under the "theme" extra.
                    R.string.menu_edit -> startActivity(Intent(this@ThemeMineActivity, ThemeEditorActivity::class.java).putExtra("theme", theme.id))
                    R.string.menu_theme_download -> {
                        // A fresh observer is attached per tap; after the toast, observeThemes
                        // rebuilds the list subscription.
                        obtainViewModel().download(theme).observe(this@ThemeMineActivity) {
                            ToastUtils.show(this@ThemeMineActivity, it.toString())
                            observeThemes()
                        }
                    }
                    R.string.menu_delete -> obtainViewModel().delete(theme)
                    // Both update and upload go through the same upload call.
                    R.string.menu_theme_update, R.string.menu_theme_upload -> {
                        obtainViewModel().upload(theme).observe(this@ThemeMineActivity) {
                            ToastUtils.show(this@ThemeMineActivity, it.toString())
                            observeThemes()
                        }
                    }
                }
            }
            show(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_mine)
        // The top bar menu opens the editor without a theme extra.
        findViewById<TopbarView>(R.id.mTopbar).setOnMenuClickListener { WindowUtils.start(this, ThemeEditorActivity::class) }
        findViewById<FlexRecyclerView>(R.id.mRecycler).layoutManager = RVGridLayoutManager(this, 2)
        findViewById<FlexRecyclerView>(R.id.mRecycler).adapter = themeAdapter
        // The loading flag shows or hides the overlay for as long as the activity observes it.
        obtainViewModel().loading().observe(this) { findViewById<RelativeLayout>(R.id.mLoadingLayout).visibility = if (it) View.VISIBLE else View.GONE }
        observeThemes()
    }

    fun obtainViewModel(): ThemeViewModel {
        return viewModel
    }

    fun getCardSize(): Int {
        return cardWidth
    }

}
