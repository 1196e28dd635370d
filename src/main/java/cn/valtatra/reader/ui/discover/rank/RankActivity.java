/*
 * Shows three rank lists (daily, weekly and new books) as swipeable pages with a matching tab
 * strip. onCreate links the ViewPager and TabLayout through this activity as listener for both.
 * Swiping a page selects the tab at the same index in onPageSelected. Choosing a tab moves the
 * pager in onTabSelected, which also enlarges and bolds its label, and onTabUnselected restores
 * the label. Tabs and pages match only by index, so the label order in onCreate must follow the
 * positions in RankPagerAdapter.getItem.
 */
package cn.valtatra.reader.ui.discover.rank;

import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valtatra.reader.R;

import com.google.android.material.tabs.TabLayout;

import app.core.main.ui.base.BaseActivity;
import app.core.main.ui.base.BaseFragment;
import app.core.main.ui.discover.rank.DailyRankFragment;
import app.core.main.ui.discover.rank.NewBookRankFragment;
import app.core.main.ui.discover.rank.WeeklyRankFragment;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

public final class RankActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any _$_findCachedViewById call, or findViewById returns
        // null for the pager and tab views.
        setContentView(R.layout.activity_fragment_tab);
        ((ViewPager) _$_findCachedViewById(R.id.mViewPager)).setOffscreenPageLimit(3);
        ((ViewPager) _$_findCachedViewById(R.id.mViewPager)).setAdapter(new RankPagerAdapter());
        ((ViewPager) _$_findCachedViewById(R.id.mViewPager)).addOnPageChangeListener(this);
        ((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).addOnTabSelectedListener(this);
        // The tab listener is registered before the tabs are added, so TabLayout's automatic
        // selection of the first added tab reaches onTabSelected and gives it the selected style.
        for (Integer e : CollectionsKt.listOf(R.string.daily_rank, R.string.weekly_rank, R.string.new_book_rank)) {
            int id = e.intValue();
            // attachToRoot is false because addTab attaches the custom view itself, while passing
            // the TabLayout as parent lets the item's layout params resolve.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_tab, (TabLayout) _$_findCachedViewById(R.id.mTabLayout), false);
            ((TextView) itemView.findViewById(R.id.mLabel)).setText(getString(id));
            ((TextView) itemView.findViewById(R.id.mLabel)).setTextColor(((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).getTabTextColors());
            ((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).addTab(((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).newTab().setCustomView(itemView));
        }
    }

    @Override
    public void onPageSelected(int position) {
        ((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).selectTab(((TabLayout) _$_findCachedViewById(R.id.mTabLayout)).getTabAt(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Sizes are in sp, so the 16 used here and the 14 in onTabUnselected scale with the user's
        // font setting.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView label = (TextView) customView.findViewById(R.id.mLabel);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            }
        }
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView label = (TextView) customView.findViewById(R.id.mLabel);
                if (label != null) {
                    TextPaint paint = label.getPaint();
                    if (paint != null) {
                        paint.setFakeBoldText(true);
                    }
                }
            }
        }
        // If this changes the page, onPageSelected calls back with the same position. That tab is
        // already selected, so the call ends in the empty onTabReselected and the two listeners do
        // not loop.
        if (tab != null) {
            ((ViewPager) _$_findCachedViewById(R.id.mViewPager)).setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView label = (TextView) customView.findViewById(R.id.mLabel);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }
            }
        }
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView label = (TextView) customView.findViewById(R.id.mLabel);
                if (label != null) {
                    TextPaint paint = label.getPaint();
                    if (paint != null) {
                        paint.setFakeBoldText(false);
                    }
                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public final class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter() {
            // Only the visible page's fragment is moved to the resumed state, and off-screen pages
            // stay merely started.
            super(RankActivity.this.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must equal the three tab labels added in onCreate, or tabs and pages fall out of
            // step.
            return 3;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Positions above 1 fall into the default branch, so any position other than 0 or 1
            // yields the new-book list.
            switch (position) {
                case 0:
                    return new DailyRankFragment();
                case 1:
                    return new WeeklyRankFragment();
                default:
                case 2:
                    return new NewBookRankFragment();
            }
        }

    }

    /**
     * Maps view ids to found views and is created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;

    // Looks up a view by id once and keeps it for later calls.
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        // An id missing from the layout stores null, which looks the same as an absent key, so
        // findViewById runs again on every such call.
        if (view == null) {
            view = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }
}
