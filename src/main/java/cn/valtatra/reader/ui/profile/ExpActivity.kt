/*
 * Shows a user's level progress: level icons, a two-part progress bar, level text, tables of
 * sign-in counts and level perks, and a chart coloured by level. onCreate observes the user from
 * ExpViewModel. Each non-null value goes through bindUser, which redraws the whole screen.
 */
package cn.valtatra.reader.ui.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.model.User
import app.shared.core.viewmodel.ExpViewModel
import app.shared.core.util.BaseListAdapter
import app.shared.core.util.Levels
import app.shared.core.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_exp.*
import kotlin.math.min

class ExpActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(ExpViewModel::class.java) }
    private var chartLiveData: LiveData<*>? = null

    fun bindUser(user: User) {
        // user.level indexes the icon, colour and discount lists directly. The next-level icon is
        // clamped to the last index, so the top level shows its own icon again.
        mExpCurrentLevel.setImageResource(Levels.icons()[user.level])
        mExpNextLevel.setImageResource(Levels.icons()[min(user.level + 1, Levels.icons().lastIndex)])
        // The two bars then split their row by weight. For example, exp 300 of max 1000 gives
        // weights 300 and 700, which fills 30%.
        mExpCurrentExp.setBackgroundTintList(ColorStateList.valueOf(Levels.colors()[user.level]))
        (mExpCurrentExp.layoutParams as LinearLayout.LayoutParams).weight = user.exp.toFloat()
        (mExpNextExp.layoutParams as LinearLayout.LayoutParams).weight = (user.max - user.exp).toFloat()
        mExpLevel.text = String.format("Lv%d", user.level)
        mExpLevelLimit.text = String.format("%d/%d", user.exp, user.max)

        // The first row divides limitSpace by 1024 with integer division, so 2560 shows 2M. The
        // third row's count, (level-1)/3+1, is 1 for levels 1–3 and 2 for levels 4–6.
        val extra = mutableListOf("云端空间" to "${user.limitSpace/1024}M",
            "购物折扣" to Levels.discounts()[user.level],
            "勋章佩戴" to "${(user.level-1)/3 + 1}枚")
        // From level 3 on, a fourth row is added with level minus 2, so level 3 shows 1.
        if (user.level >= 3) extra.add("主题上传" to "${user.level - 2}个")

        // The sign table gets a new adapter on every bind, while the perk table reuses
        // tableAdapter.
        mExpSignRecycler.adapter = createTableState().apply {
            submitList(listOf("累计签到" to "${user.signTotal}天",
                "连续签到" to "${user.signOn}天"))
        }
        tableAdapter.submitList(extra)

        // Removing the previous chart source's observers first stops repeated binds from leaving
        // several sources drawing into mExpChart.
        chartLiveData?.removeObservers(this)
        chartLiveData = viewModel.chartData(this, Levels.colors()[user.level])
            .also { data -> data.observe(this) { mExpChart.setData(it, 1500) } }
    }

    private val tableAdapter by lazy { createTableState() }
    /**
     * Each row shows the pair's first value as its title and the second value as its content.
     */
    private fun createTableState() = BaseListAdapter<Pair<String, String>>(R.layout.item_exp_table, bind = { holder, item ->
        holder.view.findViewById<TextView>(R.id.mTableTitle).text = item.first
        holder.view.findViewById<TextView>(R.id.mTableContent).text = item.second
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exp)
        mExpRecycler.adapter = tableAdapter

        viewModel.user().observe(this) {  if (it != null) bindUser(it) }
    }
}
