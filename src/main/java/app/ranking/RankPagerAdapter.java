/*
 * Pager adapter over a replaceable list of rank entities: positions 0 and 1 become
 * BrowserFragmentComponent pages and the rest become BookRankDetails, each receiving its rank
 * under the "rank" key. updateRanks diffs and dispatches changes, and the overridden ids let the
 * pager match fragments to ranks.
 */
package app.ranking;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Rank;

import java.util.List;
import java.util.Objects;

import app.ui.DiffCallbacks;

import browser.BookRankDetails;
import browser.BrowserFragmentComponent;

public final class RankPagerAdapter extends FragmentStateAdapter {
    public List<Rank> ranks;

    public RankPagerAdapter(Fragment fragment, List<Rank> ranks) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(ranks, "ranks");
        this.ranks = ranks;
    }

    public final void updateRanks(List<Rank> newRanks) {
        Intrinsics.checkNotNullParameter(newRanks, "newRanks");
        // The diff is computed against the old list before it is replaced and dispatched only
        // afterwards, so the pager reads the new size.
        DiffUtil.DiffResult result = DiffCallbacks.calculateDiff(this.ranks, newRanks, Rank.Companion.getDIFF_CALLBACK());
        this.ranks = newRanks;
        result.dispatchUpdatesTo(this);
    }

    public final List<Rank> getRanks() {
        return ranks;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0 || position == 1) {
            fragment = new BrowserFragmentComponent();
            Bundle bundle = new Bundle();
            // The cast requires each rank to be Parcelable.
            bundle.putParcelable("rank", (Parcelable) getRanks().get(position));
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
        } else {
            fragment = new BookRankDetails();
            Bundle bundle = new Bundle();
            bundle.putParcelable("rank", (Parcelable) getRanks().get(position));
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIdFor(ranks.get(position), position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Recomputes each current id exactly as getItemId does.
        for (int i = 0; i < ranks.size(); i++) {
            if (itemIdFor(ranks.get(i), i) == itemId) {
                return true;
            }
        }
        return false;
    }

    private static long itemIdFor(Rank rank, int position) {
        // The low 32 hash bits are shifted left one place, and the low bit marks positions 0 and
        // 1; hash -1 at position 0 gives 0x1ffffffff. Moving a rank from position 1 to 2 changes
        // its id, so the other fragment type is created.
        return ((Objects.hash(rank.getUrl(), rank.getTitle(), rank.getUid(), rank.getCategory()) & 0xffffffffL) << 1) | (position < 2 ? 1L : 0L);
    }
}
