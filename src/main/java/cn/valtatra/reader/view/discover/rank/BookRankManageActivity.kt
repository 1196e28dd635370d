/*
 * Lets the user pick and order book rank templates, then saves the picks. Templates from the
 * controller fill a list adapter, and each row shows a title, an order badge, a preview or lock
 * icon and optional category chips. Title or badge taps go through onCheckTemplate, chip changes
 * go through the group listener, and both end in toggleRank, which edits the shared checkedList
 * and rebinds the rows. Submitting replaces the stored ranks with checkedList.
 */
package cn.valtatra.reader.view.discover.rank

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.controller.BookRankController
import cn.valtatra.reader.model.BookRank
import cn.valtatra.reader.model.KeyValue
import cn.valtatra.reader.module.AppComponents
import cn.valtatra.reader.module.ListAdapter
import cn.valtatra.reader.view.aac.LifecycleActivity
import cn.valtatra.reader.widget.PaddingItemDecoration
import cn.valtatra.reader.util.toast
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.android.synthetic.main.activity_book_rank_manage.*
import kotlinx.android.synthetic.main.item_book_rank_template.view.*

class BookRankManageActivity : LifecycleActivity() {

    private val controller by lazy { ViewModelProvider(this)[BookRankController::class.java] }
    private val adapter by lazy { buildAdapter() }

    // Ranks in the order they were picked; a rank's index here plus one is its badge number, and
    // onSubmit inserts in this order.
    private val checkedList: MutableList<BookRank> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_rank_manage)

        mBookRankManageRecycler.addItemDecoration(PaddingItemDecoration(this, R.dimen.padding_horizontal))
        mBookRankManageRecycler.adapter = adapter

        mBookRankSubmit.setOnClickListener { onSubmit() }

        adapter.submitList(controller.getTemplates(resources))
    }

    private fun onSubmit() {
        // Nothing is written unless at least one rank is checked, so the stored ranks are never
        // emptied here.
        if (checkedList.isEmpty()) {
            toast("至少选中1个排行榜")
            return
        }
        // Clearing first makes the insert replace the stored set instead of adding to it.
        AppComponents
            .bookRankDao()
            .clear()

        AppComponents
            .bookRankDao()
            .insert(*checkedList.toTypedArray())

        onBackPressed()
    }

    private fun buildAdapter() = ListAdapter<BookRank>(R.layout.item_book_rank_template) { item, data ->
        val locked = data.lock.isNullOrBlank().not() && !AppComponents.bookSources().isInstalled(data.lock, 0)
        item.containerView.apply {
            mBookRankTitle.setOnClickListener { onCheckTemplate(mBookRankCategory, data, locked) }
            mBookRankTitle.text = data.title

            mBookRankIndex.setOnClickListener { onCheckTemplate(mBookRankCategory, data, locked) }
            // Example: with checkedList [A, B], row B shows "2" on a filled circle, and an
            // unchecked row shows no text on a stroked circle.
            mBookRankIndex.text = if (checkedList.contains(data)) "${checkedList.indexOf(data) + 1}" else ""
            mBookRankIndex.setBackgroundResource(if (checkedList.contains(data)) R.drawable.bg_circle else R.drawable.bg_circle_stroke)

            if (!locked) {
                mBookRankPreview.isEnabled = true
                mBookRankPreview.setImageResource(R.drawable.ic_preview)
                mBookRankPreview.setOnClickListener {
                    startActivity(Intent(this@BookRankManageActivity, BookRankPreviewActivity::class.java).apply { putExtra("book_rank", data) })
                }
            } else {
                mBookRankPreview.isEnabled = false
                mBookRankPreview.setImageResource(R.drawable.ic_lock)
            }

            // Rows are recycled, so chips left from an earlier binding are dropped before this
            // rank's chips are added.
            mBookRankCategory.removeAllViews()
            mBookRankCategory.visibility = if (data.categories.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (!data.categories.isNullOrEmpty()) {
                data.categories!!.forEach { mBookRankCategory.addView(buildChip(it, locked)) }

                // The listener is detached while the saved chip is restored, so the restore does
                // not call toggleRank during binding.
                mBookRankCategory.setOnCheckedChangeListener(null)
                // re-check last checked category
                if (data.preferred != null) {
                    // Chips are added in category order, so the preferred category's index in
                    // categories is also its chip's index.
                    mBookRankCategory.check(mBookRankCategory[data.categories!!.indexOf(data.preferred!!)].id)
                }
                mBookRankCategory.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId != -1) {
                        // The checked chip is matched back to its category by its shown text.
                        val category = data.categories!!.firstOrNull { cat -> cat.value == group.findViewById<Chip>(checkedId).text }
                        if (category != null) {
                            data.preferred = category
                            if (!checkedList.contains(data)) {
                                toggleRank(data)
                            }
                        }
                    } else {
                        data.preferred = null
                        if (checkedList.contains(data)) {
                            toggleRank(data)
                        }
                    }
                }
            }
        }
    }

    private fun toggleRank(rank: BookRank) {
        if (checkedList.contains(rank)) {
            checkedList.remove(rank)
        } else {
            checkedList.add(rank)
        }
        // Every row is rebound because removing one rank shifts the badge numbers of all ranks
        // picked after it.
        adapter.notifyItemRangeChanged(0, adapter.currentList.size, adapter.currentList)
    }

    private fun onCheckTemplate(group: ChipGroup, template: BookRank, locked: Boolean) {
        if (locked) {
            toast("此排行需安装指定书源解锁")
        } else {
            // A checked rank with categories is unchecked by clearing its chips; the group
            // listener then sees -1 and removes it.
            if (checkedList.contains(template) && !template.categories.isNullOrEmpty()) {
                group.clearCheck()
                return
            }
            if (!template.categories.isNullOrEmpty()) {
                // Checking the first chip fires the group listener, which sets preferred and adds
                // the rank; ranks without categories are toggled directly.
                group.check(group[0].id)
            } else {
                toggleRank(template)
            }
        }
    }

    private fun buildChip(value: KeyValue, locked: Boolean) = Chip(this).apply {
        text = value.value
        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(resources.getDimension(R.dimen.dimen1) * 2)
        chipBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
        // Chips of a locked rank are disabled, so its categories cannot be picked.
        isEnabled = !locked
        isCheckable = true
        isCheckedIconVisible = false
        setChipStrokeWidthResource(R.dimen.dimenStroke)
        setChipStrokeColorResource(R.color.color_chip_stroke)
        setTextColor(getColorStateList(R.color.color_chip_text))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        setRippleColorResource(R.color.colorRipple)
    }
}
