/*
 * Book screen with two pages, SummaryFragment at position 0 and CacheFragment at 1, kept in step
 * with a tab row. onCreate passes the intent to the view model, installs the pager adapter and
 * both listeners, then builds one custom-view tab per title. Selecting a tab moves the pager and
 * enlarges and bolds its label; unselecting restores the label. Swiping the pager selects the
 * matching tab, which goes back through onTabSelected. The "book_cache" extra opens the screen on
 * the cache page.
 */
package cn.valtatra.reader.ui.book;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.valtatra.reader.R;

import com.google.android.material.tabs.TabLayout;

import core.app.main.viewmodel.BookSummaryViewModel;
import core.app.main.ui.base.BaseActivity;
import core.app.main.ui.base.BaseFragment;
import core.app.main.ui.book.CacheFragment;
import core.app.main.ui.book.SummaryFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Arrays;
import java.util.HashMap;

public final class BookSummaryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

  public HashMap viewCache;
  public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(BookSummaryViewModel.class));

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492902);

    // loadIntent runs before the adapter is set, so it has already happened when the pager creates
    // its first page.
    getViewModel().loadIntent(getIntent());
    ((ViewPager) findCachedViewById(R.id.mViewPager)).setAdapter(new SummaryPagerAdapter());
    ((ViewPager) findCachedViewById(R.id.mViewPager)).addOnPageChangeListener(this);

    ((TabLayout) findCachedViewById(R.id.mTabLayout)).addOnTabSelectedListener(this);
    // The order of this list fixes tab positions: the first title is tab 0, matching
    // SummaryFragment, and the second is tab 1, matching CacheFragment.
    for (int title: Arrays.asList(2131820621, 2131820617)) {
      // The TabLayout is given as parent only for layout parameters; attachToRoot is false because
      // setCustomView attaches the view.
      View view = LayoutInflater.from(this).inflate(2131493078, (TabLayout) findCachedViewById(R.id.mTabLayout), false);
      TextView label = view.findViewById(R.id.mLabel);
      label.setText(getString(title));
      // The minimum width is 64 times the dimension in pixels, truncated by the cast; a dimension
      // of 2.0 px gives 128 px.
      label.setMinWidth((int) (64 * getResources().getDimension(2131165335)));
      label.setTextColor(((TabLayout) findCachedViewById(R.id.mTabLayout)).getTabTextColors());
      ((TabLayout) findCachedViewById(R.id.mTabLayout)).addTab(((TabLayout) findCachedViewById(R.id.mTabLayout)).newTab().setCustomView(view));
    }

    // The default false keeps page 0. True jumps to page 1 without animation, and onPageSelected
    // then selects tab 1.
    if (getIntent().getBooleanExtra("book_cache", false)) {
      ((ViewPager) findCachedViewById(R.id.mViewPager)).setCurrentItem(1, false);
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {
    ((TabLayout) findCachedViewById(R.id.mTabLayout)).selectTab(((TabLayout) findCachedViewById(R.id.mTabLayout)).getTabAt(i));
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    if (tab != null && tab.getCustomView() != null) {
      TextView label = tab.getCustomView().findViewById(R.id.mLabel);
      if (label != null) {
        // Selected labels use 16sp and unselected ones 14sp, set back in onTabUnselected.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      }
    }
    if (tab != null && tab.getCustomView() != null) {
      TextView label = tab.getCustomView().findViewById(R.id.mLabel);
      if (label != null && label.getPaint() != null) {
        label.getPaint().setFakeBoldText(true);
      }
    }
    if (tab != null) {
      ((ViewPager) findCachedViewById(R.id.mViewPager)).setCurrentItem(tab.getPosition());
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    if (tab != null && tab.getCustomView() != null) {
      TextView label = tab.getCustomView().findViewById(R.id.mLabel);
      if (label != null) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      }
    }
    if (tab != null && tab.getCustomView() != null) {
      TextView label = tab.getCustomView().findViewById(R.id.mLabel);
      if (label != null && label.getPaint() != null) {
        label.getPaint().setFakeBoldText(false);
      }
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  public final class SummaryPagerAdapter extends FragmentPagerAdapter {

    public SummaryPagerAdapter() {
      // With this behavior only the visible page's fragment reaches the resumed state.
      super(BookSummaryActivity.this.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public BaseFragment getItem(int i) {
      // Any position other than 0 gives a CacheFragment; getCount keeps positions to 0 and 1.
      return i == 0 ? new SummaryFragment() : new CacheFragment();
    }

    @Override
    public int getCount() {
      // This count must match the two tabs built in onCreate, or tabs and pages fall out of step.
      return 2;
    }
  }

  // Looks up a view once and keeps it for later calls
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // The id is boxed as the key, and the first lookup result is kept for later calls.
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  public final BookSummaryViewModel getViewModel() {
    return (BookSummaryViewModel) viewModel.getValue();
  }
}
