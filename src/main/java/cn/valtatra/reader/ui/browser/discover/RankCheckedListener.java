/*
 * Handles a follow switch toggle for one rank of one category: it writes the new checked state
 * into the Rank object first and then asks the view model to save that category and rank, so the
 * save sees the updated flag.
 */
package cn.valtatra.reader.ui.browser.discover;

import android.widget.CompoundButton;

import cn.valtatra.reader.entity.bean.RankCategory;
import cn.valtatra.reader.viewmodel.RankCategoryViewModel;

public final class RankCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RankCategory.Rank rank;
    public final RankCategoryViewModel viewModel;
    public final RankCategory category;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.rank.setFollowed(isChecked);
        viewModel.saveRankCategory(this.category, this.rank);
    }

    public RankCheckedListener(RankCategory.Rank rank, RankCategoryViewModel viewModel, RankCategory category) {
        this.rank = rank;
        this.viewModel = viewModel;
        this.category = category;
    }
}
