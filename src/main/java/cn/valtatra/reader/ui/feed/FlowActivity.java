/*
 * Shows a swipeable pager of flow pages, one per link, and chooses where those links come from
 * using the intent extras. onCreate reads "feed_group": a value of -1 maps every flow to its link,
 * and any other value loads the feeds of that group, which loadFlowLinks turns into links. Both
 * paths end in setupPager. setupPager builds the adapter once and jumps to the view model's
 * current link. getViewById caches view lookups so that repeated calls reuse the same widget.
 */
package cn.valtatra.reader.ui.feed;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Feed;
import cn.valtatra.reader.model.Flow;
import cn.valtatra.reader.model.ThemeModelKt;

import com.gyf.immersionbar.ImmersionBar;

import app.reader.core.viewmodel.FlowViewModel;
import app.reader.core.common.ThemeUtils;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.ui.flow.FlowFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FlowActivity extends BaseActivity {
	/**
	 * Lazily created map from view id to view, filled by getViewById.
	 */
	public HashMap viewCache;
	/**
	 * The view model is created on first access and scoped to this activity, so every getViewModel
	 * call shares one instance.
	 */
	public final Lazy viewModelLazy = LazyKt.lazy(new Function0<FlowViewModel>() {
		@Override
		public final FlowViewModel invoke() {
			return new ViewModelProvider(FlowActivity.this).get(FlowViewModel.class);
		}
	});

	/**
	 * Static forwarder that lets the feed-list observer in onCreate continue into loadFlowLinks.
	 */
	public static final void handleFeedList(FlowActivity activity, List list) {
		activity.loadFlowLinks(list);
	}

	/**
	 * Static forwarder used by both observers to pass a finished link list to setupPager.
	 */
	public static final void handleLinkList(FlowActivity activity, List list) {
		activity.setupPager(list);
	}

	public final FlowViewModel getViewModel() {
		return (FlowViewModel)this.viewModelLazy.getValue();
	}

	/**
	 * Second step of the group path: asks the view model for the links of the given feeds and
	 * hands each delivered list to setupPager.
	 */
	public final void loadFlowLinks(List<Feed> feeds) {
		this.getViewModel().getFlowLinks(feeds).observe(this, new Observer<List<String>>() {
			@Override
			public final void onChanged(List<String> flowLinks) {
				FlowActivity activity = FlowActivity.this;
				FlowActivity.handleLinkList(activity, flowLinks);
			}
		});
	}

	/**
	 * Any list that arrives after the adapter exists is ignored, so the pager keeps the first list
	 * it was given.
	 */
	public final void setupPager(List<String> flowLinks) {
		ViewPager pager = (ViewPager)this.getViewById(R.id.mViewPager);
		// only the first delivered list sets up the pager
		if (pager.getAdapter() == null) {
			pager = (ViewPager)this.getViewById(R.id.mViewPager);
			// The adapter keeps this list reference. indexOf returns -1 when the current link is
			// missing and Math.max turns that into page 0: links [a, b, c] with current b open
			// page 1, and current d opens page 0. Passing false skips the scroll animation.
			pager.setAdapter(new FlowActivity.FlowLinkPagerAdapter(this, flowLinks));
			((ViewPager)this.getViewById(R.id.mViewPager)).setCurrentItem(Math.max(0, flowLinks.indexOf(this.getViewModel().getCurrentFlowLink())), false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2131492916);
		String flow = this.getIntent().getStringExtra("feed_flow");
		FlowViewModel viewModel = this.getViewModel();
		// A missing extra is replaced so setFlow never receives null.
		if (flow == null) {
			flow = "";
		}
		viewModel.setFlow(flow);
		// Picks the night or light theme from the current night-mode state and stores it on the
		// view model before the root view's background is read below.
		this.getViewModel().setTheme(ThemeUtils.instance.isNightMode(this) ? ThemeModelKt.getTHEME_NIGHT() : ThemeModelKt.getTHEME_LIGHT());
		// If the extra is absent, the default 0 is used, which takes the group path with group 0.
		long feedGroup = this.getIntent().getLongExtra("feed_group", 0L);
        // -1 selects all flows. Any other value is treated as a group id.
        if (feedGroup != -1L) {
            this.getViewModel().getFeedsOfGroup(feedGroup).observe(this, new Observer<List<Feed>>() {
                @Override
                public final void onChanged(List<Feed> feeds) {
                    FlowActivity activity = FlowActivity.this;
                    FlowActivity.handleFeedList(activity, feeds);
                }
            });
        } else {
            this.getViewModel().getAllFlows().observe(this, new Observer<List<Flow>>() {

                @Override
                public void onChanged(List<Flow> flows) {
                    FlowActivity activity = FlowActivity.this;
                    // Maps each flow to its link and keeps the flow order, so page i shows
                    // flows[i].
                    ArrayList links = new ArrayList(CollectionsKt.collectionSizeOrDefault(flows, 10));
                    Iterator iterator = flows.iterator();

                    while(iterator.hasNext()) {
                        Flow value = (Flow)iterator.next();
                        links.add(value.getLink());
                    }

                    FlowActivity.handleLinkList(activity, links);
                }
            });
        }
		// Dark status-bar icons are used only outside night mode. The navigation bar takes the
		// root view's background color.
		ImmersionBar bar = ImmersionBar.with(this);
		bar.statusBarDarkFont(!ThemeUtils.instance.isNightMode(this));
		bar.navigationBarColorInt(this.getViewModel().getRootView().getBackground());
		bar.init();

		// The window background is set to the same color as the navigation bar.
		Window window = this.getWindow();
		window.getDecorView().setBackgroundColor(this.getViewModel().getRootView().getBackground());
	}

	/**
	 * Looks the view up once and then serves it from the cache. A null result is stored, but
	 * because get returns null again, the next call repeats findViewById.
	 */
	public View getViewById(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	public FlowActivity() {
	}

	/**
	 * Builds one FlowFragment per link. The count and the contents both follow the list passed in.
	 */
	public static final class FlowLinkPagerAdapter extends FragmentStatePagerAdapter {
		public final List<String> links;

		public FlowLinkPagerAdapter(FlowActivity activity, List<String> flowLinks) {
			super(activity.getSupportFragmentManager(), 1);
			this.links = flowLinks;
		}

		@Override
		public FlowFragment getItem(int position) {
			// Creates a fresh fragment for the link at this position whenever the pager requests
			// one.
			return FlowFragment.Companion.newInstance(this.links.get(position));
		}

		@Override
		public int getCount() {
			return this.links.size();
		}

	}

}
