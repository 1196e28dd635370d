/*
 * Pager adapter that gives the selected rank one page per category, or a single page when it has
 * none. The constructor finds the selected rank among the group's ranks by matching each title key
 * against the title in the arguments. Each page is a BookRankDetail whose arguments carry the
 * group and a Rank entity that createRank builds for that page's category.
 */
package app.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.PolymericSource;
import cn.valtatra.transcode.entity.KeyValue;
import cn.valtatra.transcode.entity.Rank;

import browser.BookRankArgs;
import browser.BookRankDetail;

import java.util.NoSuchElementException;

/**
 * 每个分类对应一页, 没有分类时也保留一页
 */
public final class RankFragmentAdapter extends FragmentStateAdapter {
    public final BookRankArgs args;
    public final Rank selectedRank;

    public RankFragmentAdapter(Fragment fragment, BookRankArgs args) {
        // getViewLifecycleOwner throws unless the fragment's view exists, so build this adapter
        // only while that view is alive.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(args, "args");
        this.args = args;

        // The first title match wins; with no match the constructor throws NoSuchElementException.
        for (Rank rank : args.getPolymeric().getRanksNullable()) {
            if (Intrinsics.areEqual(rank.getTitle().getKey(), this.args.getRank().getTitle())) {
                this.selectedRank = rank;
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final cn.valtatra.reader.model.entity.Rank createRank(PolymericSource polymeric, KeyValue selectedRank, KeyValue category) {
        // A null category, as on the single page of a rank without categories, is stored as an
        // empty string; the id is 0 and the time is the current time.
        String categoryKey = category != null ? category.getKey() : null;
        return new cn.valtatra.reader.model.entity.Rank(
                0L,
                selectedRank.getValue(),
                polymeric.getUrl(),
                selectedRank.getKey(),
                categoryKey != null ? categoryKey : "",
                System.currentTimeMillis());
    }

    public final Rank getSelectedRank() {
        return this.selectedRank;
    }

    @Override
    public int getItemCount() {
        // Zero categories still yield one page; four categories yield four.
        return Math.max(this.getSelectedRank().getCategories().size(), 1);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment result = new BookRankDetail();
        Bundle bundle = new BookRankArgs(
                this.args.getPolymeric(),
                createRank(this.args.getPolymeric(), this.getSelectedRank().getTitle(), CollectionsKt.getOrNull(this.getSelectedRank().getCategories(), position))
        ).toBundle();
        result.setArguments(bundle);
        return result;
    }
}
