/*
 * Supplies two ViewPager2 pages hosted inside a parent fragment. Position 0 creates a
 * HistoryFinishedFragment, and any other position creates a HistoryReadingFragment. The page count
 * comes from fragmentIds, so that list and createFragment must stay in step.
 */
package app.readrecord.adapter;

import app.history.HistoryFinishedFragment;
import app.history.HistoryReadingFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui3.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.RecyclerViewBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Pager adapter for the read record pages.
 */
public final class ReadPagerAdapter extends FragmentStateAdapter {
  // String resource ids, one per page.
  public final List<Integer> fragmentIds;

  public ReadPagerAdapter(Fragment argFragment) {
    // The parent's child fragment manager and lifecycle tie the pages to that fragment.
    super(argFragment.getChildFragmentManager(), argFragment.getLifecycle());
    Intrinsics.checkNotNullParameter(argFragment, "fragment");
    this.fragmentIds = CollectionsKt.listOf(2131821007, 2131821015);
  }

  @Override
  public BindingFragment<RecyclerViewBinding> createFragment(int position) {
    // Any position other than 0 gets the reading page, so a third id added to the list would
    // repeat it.
    return position == 0 ? new HistoryFinishedFragment() : new HistoryReadingFragment();
  }

  public final List<Integer> getFragmentIds() {
    return  this.fragmentIds;
  }

  @Override
  public int getItemCount() {
    return this.fragmentIds.size();
  }

}
