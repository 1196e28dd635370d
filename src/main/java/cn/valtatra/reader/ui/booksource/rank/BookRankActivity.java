/*
 * Shows one tab and one pager page per book rank held by a lazily created view model, and keeps
 * the tab strip and the pager in step. onCreate wires the top bar menu and the tab listener, then
 * calls showRanks, which rebuilds the tabs with custom label views and hands the list to a fresh
 * RankPagerAdapter. Selecting a tab enlarges and bolds its label and moves the pager, while
 * swiping the pager selects the matching tab. Returning from request code 1 with an OK result
 * redraws from the view model, and view lookups go through a per-activity id cache.
 */
package cn.valtatra.reader.ui.booksource.rank;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BookRank;
import cn.valtatra.reader.widget.TopbarView;

import com.google.android.material.tabs.TabLayout;

import app.reader.core.viewmodel.BookRankViewModel;
import app.reader.core.util.WindowUtils;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.ui.booksource.rank.BookRankFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.HashMap;
import java.util.List;

/**
 * 书籍分类排行
 * */
public final class BookRankActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Created on the first getViewModel call through ViewModelInitializer, and the same instance
     * is returned on every later call.
     */
    public final Lazy<BookRankViewModel> viewModel = LazyKt.lazy(new ViewModelInitializer());
    /**
     * Maps view ids to views found once, filled lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * 显示所有分类排行的标签
     * */
    public final void showRanks(List<BookRank> ranks) {

        // With an empty list the empty-state text shows and the tab strip hides; with any ranks it
        // is the reverse.
        TextView BookRankNone = (TextView) findCachedView(R.id.mBookRankNone);
        Intrinsics.b(BookRankNone, "mBookRankNone");
        BookRankNone.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);

        TabLayout mTabLayout = (TabLayout) findCachedView(R.id.mTabLayout);
        Intrinsics.b(mTabLayout, "mTabLayout");
        mTabLayout.setVisibility(ranks.isEmpty() ? View.GONE : View.VISIBLE);

        ((TabLayout) findCachedView(R.id.mTabLayout)).removeAllTabs();
        // All old tabs were removed just above, so each call leaves exactly one tab per rank in
        // list order, and tab index equals pager page index.
        for (BookRank rank : ranks) {
            // tab item layout
            View itemView = LayoutInflater.from(this).inflate(2131493079, (TabLayout) findCachedView(R.id.mTabLayout), false);
            Intrinsics.b(itemView, "itemView");
            TextView mLabel1 = (TextView) itemView.findViewById(R.id.mLabel);
            Intrinsics.b(mLabel1, "itemView.mLabel");
            mLabel1.setText(rank.getName());
            TextView mLabel2 = (TextView) itemView.findViewById(R.id.mLabel);

            TabLayout mTabLayout2 = (TabLayout) findCachedView(R.id.mTabLayout);
            Intrinsics.b(mTabLayout2, "mTabLayout");
            // The label takes the tab layout's own tab text colors, so its color follows the
            // selected state like a default tab.
            mLabel2.setTextColor(mTabLayout2.getTabTextColors());
            ((TabLayout) findCachedView(R.id.mTabLayout)).addTab(((TabLayout) findCachedView(R.id.mTabLayout)).newTab().setCustomView(itemView));
        }
        ViewPager mViewPager1 = (ViewPager) findCachedView(R.id.mViewPager);
        Intrinsics.b(mViewPager1, "mViewPager");
        // A new adapter is set on every call, so the pages are rebuilt from the list given here.
        mViewPager1.setAdapter(new RankPagerAdapter(ranks));
        ((ViewPager) findCachedView(R.id.mViewPager)).addOnPageChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK makes the ranks be read from the view model again and
        // redrawn.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showRanks(getViewModel().getRanks());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity layout
        setContentView(2131492897);
        ((TopbarView) findCachedView(R.id.mTopbar)).setOnMenuClickListener(new SettingsMenuListener());
        ((TabLayout) findCachedView(R.id.mTabLayout)).addOnTabSelectedListener(this);
        // The tab listener is registered before the tabs are built, so the first tab added, which
        // TabLayout selects automatically, gets the selected label style.
        showRanks(getViewModel().getRanks());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selecting a tab that is already selected reports a reselect, which onTabReselected ignores,
     * so this listener and onTabSelected do not keep calling each other.
     */
    @Override
    public void onPageSelected(int position) {
        ((TabLayout) findCachedView(R.id.mTabLayout)).selectTab(((TabLayout) findCachedView(R.id.mTabLayout)).getTabAt(position));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A selected label grows to 16sp and is drawn fake-bold; onTabUnselected sets 14sp and
        // regular weight back. Tabs without a custom view or label are skipped.
        if (tab != null && tab.getCustomView() != null) {
            TextView mLabel = (TextView) tab.getCustomView().findViewById(R.id.mLabel);
            if (mLabel != null) {
                mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            }
        }

        if (tab != null && tab.getCustomView() != null) {
            TextView mLabel = (TextView) tab.getCustomView().findViewById(R.id.mLabel);
            if (mLabel != null && mLabel.getPaint() != null) {
                mLabel.getPaint().setFakeBoldText(true);
            }
        }

        // The tab position can be used as the page index because showRanks adds tabs in the same
        // order as the adapter's list.
        if (tab != null) {
            int i = tab.getPosition();
            ViewPager mViewPager = (ViewPager) findCachedView(R.id.mViewPager);
            Intrinsics.b(mViewPager, "mViewPager");
            mViewPager.setCurrentItem(i);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getCustomView() != null) {
            TextView mLabel = (TextView) tab.getCustomView().findViewById(R.id.mLabel);
            if (mLabel != null) {
                mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            }
        }

        if (tab != null && tab.getCustomView() != null) {
            TextView mLabel = (TextView) tab.getCustomView().findViewById(R.id.mLabel);
            if (mLabel != null && mLabel.getPaint() != null) {
                mLabel.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Looks up each id once and stores the result; a stored null reads as a miss, so that id is
     * looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public final BookRankViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * 排行榜适配器
     * */
    public final class RankPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count and each page's fragment come straight from this list, with the page position
         * used as the list index.
         */
        public final List<BookRank> ranks;

        public RankPagerAdapter(List<BookRank> ranks) {
            // Behavior value 1 lets only the current page's fragment reach the resumed state.
            super(BookRankActivity.this.getSupportFragmentManager(), 1);
            Intrinsics.c(ranks, "ranks");
            this.ranks = ranks;
        }

        @Override
        public BookRankFragment getItem(int position) {
            // A new fragment is built for the rank at this position whenever the pager needs one,
            // since this adapter may destroy off-screen pages and ask for them again.
            return BookRankFragment.Companion.newInstance(ranks.get(position));
        }

        @Override
        public int getCount() {
            return this.ranks.size();
        }
    }

    /**
     * 进入书籍排行榜配置
     * */
    private final class SettingsMenuListener extends Lambda implements Function1 {

        @Override
        public Object invoke(Object obj) {
            // Any top bar menu item opens the rank settings screen, since the clicked item does
            // not choose the target; Unit is returned because the callback is a Kotlin function
            // type.
            openSettings((MenuItem) obj);
            return Unit.INSTANCE;
        }

        public final void openSettings(MenuItem menuItem) {
            Intrinsics.c(menuItem, "it");
            WindowUtils.startActivity(BookRankActivity.this, Reflection.b(BookRankSettingsActivity.class));
        }

        public SettingsMenuListener() {
            super(1);
        }
    }

    /**
     * 获取一个书籍排行榜ViewModel
     * */
    private final class ViewModelInitializer extends Lambda implements Function0<BookRankViewModel> {
        @Override
        public final BookRankViewModel invoke() {
            // The provider is scoped to this activity, so the same view model instance outlives
            // configuration changes.
            return (BookRankViewModel) new ViewModelProvider(BookRankActivity.this).get(BookRankViewModel.class);
        }

        public ViewModelInitializer() {
            super(0);
        }
    }
}
