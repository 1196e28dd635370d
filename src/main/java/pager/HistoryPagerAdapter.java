package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.history.HistoryFinishedFragment;
import app.history.HistoryReadingFragment;

import cn.valtatra.reader.R;

import java.util.Arrays;
import java.util.List;

/**
 * The reading history's two pages: books being read, then books finished. fragmentIds are the
 * tab titles.
 */
public final class HistoryPagerAdapter extends FragmentStateAdapter {
    public final List<Integer> fragmentIds = Arrays.asList(R.string.reading_group, R.string.finished);

    public HistoryPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new HistoryReadingFragment() : new HistoryFinishedFragment();
    }

    @Override
    public int getItemCount() {
        return fragmentIds.size();
    }
}
