/*
 * Reports a tap on a rank cell by passing the category and rank fixed when the cell was bound to
 * the view model's postRank; each bind attaches a fresh listener.
 */
package cn.valtatra.reader.ui.browser.discover;

import android.view.View;

import cn.valtatra.reader.entity.bean.RankCategory;
import cn.valtatra.reader.viewmodel.RankCategoryViewModel;

public final class RankClickListener implements View.OnClickListener {
    public final RankCategoryViewModel viewModel;
    public final RankCategory category;
    public final RankCategory.Rank rank;

    @Override
    public final void onClick(View it) {
        this.viewModel.postRank(this.category, this.rank);
    }

    public RankClickListener(RankCategoryViewModel viewModel, RankCategory category, RankCategory.Rank rank) {
        this.viewModel = viewModel;
        this.category = category;
        this.rank = rank;
    }
}
