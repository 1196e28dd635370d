/*
 * Binds each ranking group into a row that hosts its own nested list of ranks. Every bind creates
 * a fresh RankItemAdapter that shares this adapter's isFollowed and callback, and the expand
 * button toggles an expanded flag kept on the group object itself. updateExpansion then uses that
 * flag and the rank count to decide whether the button shows and which ranks the nested list
 * receives.
 */
package app.ranking;

import android.view.View;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.databinding.RankCategoryItemBinding;
import cn.valtatra.reader.entity.bean.PolymericRank;
import cn.valtatra.reader.model.entity.PolymericSource;
import cn.valtatra.reader.model.entity.Rank;

import java.util.List;

import app.ui.PaddedDividerDecoration;

import app.ui3.BindingListAdapter;

/**
 * 列表项 {@link RankItemAdapter}
 */
public final class RankCategoryAdapter extends BindingListAdapter<PolymericRank, RankCategoryItemBinding> {
    /**
     * One decoration instance is shared by every row's nested list.
     */
    public final PaddedDividerDecoration decoration;
    public final Function2<String, String, Boolean> isFollowed;
    public final Function3<PolymericSource, Rank, Boolean, Unit> callback;

    public RankCategoryAdapter(PaddedDividerDecoration decoration, Function2<? super String, ? super String, Boolean> isFollowed, Function3<? super PolymericSource, ? super Rank, ? super Boolean, Unit> callback) {
        super(PolymericRank.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(decoration, "decoration");
        Intrinsics.checkNotNullParameter(isFollowed, "isFollowed");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.decoration = decoration;
        this.isFollowed = (Function2<String, String, Boolean>) isFollowed;
        this.callback = (Function3<PolymericSource, Rank, Boolean, Unit>) callback;
    }

    /**
     * The flag lives on the data item, so it persists when the same object is rebound; the row is
     * then refreshed in place without a full rebind.
     */
    public static final void onExpandClick(RankCategoryAdapter adapter, RankCategoryItemBinding binding, RankItemAdapter itemAdapter, PolymericRank data, View v) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(itemAdapter, "itemAdapter");
        Intrinsics.checkNotNullParameter(data, "data");
        data.setExpanded(!data.getExpanded());
        adapter.updateExpansion(binding, itemAdapter, data);
    }

    @Override
    public void bindItem(RankCategoryItemBinding binding, PolymericRank data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        RankItemAdapter itemAdapter = new RankItemAdapter(data, isFollowed, callback);
        binding.setRank(data);
        // Removing before adding keeps the decoration attached exactly once when a recycled row is
        // bound again.
        binding.recycler.removeItemDecoration(decoration);
        binding.recycler.addItemDecoration(decoration);
        binding.recycler.setAdapter(itemAdapter);
        binding.expandButton.setOnClickListener((v) -> RankCategoryAdapter.onExpandClick(this, binding, itemAdapter, data, v));
        updateExpansion(binding, itemAdapter, data);
    }

    /*
     * 更新排行项的展开或收起
     * 使用 binding, itemAdapter, rank 去更新按钮与列表
     */
    public final void updateExpansion(RankCategoryItemBinding binding, RankItemAdapter itemAdapter, PolymericRank rank) {
        // A group without ranks is treated as an empty list, which hides the button and submits an
        // empty list.
        List<cn.valtatra.transcode.entity.Rank> ranklist = rank.getPolymeric().getRanksNullable();
        if (ranklist == null) {
            ranklist = CollectionsKt.emptyList();
        }

        View view = binding.expandLineView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.expandLineView");
        // The button appears only for more than three ranks while collapsed: five collapsed ranks
        // show it, three never do, and it disappears once the group is expanded.
        boolean needShowButton = ranklist.size() > 3 && !rank.getExpanded();
        view.setVisibility(needShowButton ? View.VISIBLE : View.GONE);

        View view1 = binding.expandButton;
        Intrinsics.checkNotNullExpressionValue(view1, "binding.expandButton");
        view1.setVisibility(needShowButton ? View.VISIBLE : View.GONE);

        if (rank.getExpanded()) {
            // 已经展开了
            itemAdapter.submitList(ranklist);
        } else {
            // 设置文本
            int size = ranklist.size() - 2;
            // The count shown is the number of ranks beyond the two displayed; for example, five
            // ranks gives three.
            String expandText = binding.getRoot().getContext().getString(R.string.expand_and_n_more, size);
            binding.expandButton.setText(expandText);

            // With exactly three ranks the button stays hidden, so all three are listed instead of
            // two.
            if (ranklist.size() == 3) {
                // 只有 3 项，则全部显示出来
                itemAdapter.submitList(ranklist);
            } else {
                // 固定展示 2 项
                List<cn.valtatra.transcode.entity.Rank> targetlist = ranklist.subList(0, Math.min(2, ranklist.size()));
                // Math.min keeps subList in range for fewer than two ranks: one rank yields a
                // one-item list.
                itemAdapter.submitList(targetlist);
            }
        }
    }
}
