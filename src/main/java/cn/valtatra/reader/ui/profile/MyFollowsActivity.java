/*
 * Shows the accounts the user follows in a paged list, where each one can be unfollowed or opened.
 * The constructor builds the list adapter with a bind callback that fills each row. That callback
 * wires the row's cancel button to cancelFollow and the row click to the profile screen. onCreate
 * attaches the adapter and a load-more listener to the recycler. Each load-more runs loadFollows,
 * which asks the view model for the page that follows the last loaded uid.
 */
package cn.valtatra.reader.ui.profile;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BaseUser;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.ui.discover.community.UserProfileActivity;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import reader.app.core.ext.EditTextUtil;
import reader.app.core.ext.ToastUtils;
import reader.app.core.support.BaseListAdapter;
import reader.app.core.support.ItemHolder;
import reader.app.core.support.Levels;
import reader.app.core.ui.base.BaseActivity;
import reader.app.core.viewmodel.DiscoverViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MyFollowsActivity extends BaseActivity {
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Deferred holder for the DiscoverViewModel, so the ViewModelProvider lookup runs on the first
     * getViewModel call rather than during construction.
     */
    public final Lazy viewModel;
    public final BaseListAdapter<BaseUser> adapter;

    public MyFollowsActivity() {
        super();

        Function0 function0 = new Function0() {
            public final DiscoverViewModel invoke() {
                return new ViewModelProvider(MyFollowsActivity.this).get(DiscoverViewModel.class);
            }
        };
        this.viewModel = LazyKt.lazy(function0);

        // 绑定列表中每个关注用户的视图
        Function2 selectedCallback = new Function2() {
            // Runs for each bound row and sets every view and listener again, so a recycled row
            // never keeps the previous user's handlers.
            public final void invoke(final ItemHolder item, final BaseUser user) {
                ImageUriView avatarView = (ImageUriView) item.getView().findViewById(R.id.mUserAvatar);
                avatarView.disableRounding();
                Object avatar = user.getAvatar();
                // A null avatar falls back to a drawable resource id, passed to loadImage in place
                // of the user's avatar value.
                if (avatar == null) {
                    avatar = 2131230932;
                }

                ImageUriView.loadImage(avatarView, avatar, null, 2, null);
                TextView nickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
                nickname.setText(user.getUsername());
                nickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
                // getLevel() indexes the level color array directly, so a user's level must lie
                // within that array's bounds.
                EditTextUtil.setLevelColor(nickname, Levels.getLevelColors()[user.getLevel()]);
                ((BoldTextView) item.getView().findViewById(R.id.mFollowCancel)).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // The unfollow targets the user captured at bind time for this row.
                        cancelFollow(user);
                    }
                });
                item.getView().setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // The profile screen receives the user's uid under the "uid" extra.
                        Intent intent = new Intent(MyFollowsActivity.this, UserProfileActivity.class);
                        intent.putExtra("uid", user.getUid());
                        // The avatar is the shared element, matched by a transition name read from
                        // a string resource, so the avatar can animate into the profile screen.
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MyFollowsActivity.this, (View) item.getView().findViewById(R.id.mUserAvatar), MyFollowsActivity.this.getString(2131821092));
                        MyFollowsActivity.this.startActivity(intent, options.toBundle());
                    }
                });
            }

            // Erased Function2 entry point: it casts both arguments to the typed overload and
            // returns Unit.
            public Object invoke(Object item, Object user) {
                this.invoke((ItemHolder) item, (BaseUser) user);
                return Unit.INSTANCE;
            }
        };
        this.adapter = new BaseListAdapter<>(2131493055, null, null, selectedCallback, 6, null);
    }

    public final DiscoverViewModel getViewModel() {
        // Creates the view model on first call and then returns the same instance.
        return (DiscoverViewModel) this.viewModel.getValue();
    }

    // 取消关注
    public final void cancelFollow(final BaseUser user) {
        // follow(uid, false) sends the unfollow. The LiveData's string is null or blank on success
        // and holds an error message otherwise.
        this.getViewModel().follow(user.getUid(), false).observe(this, new Observer<String>() {
            public final void onChanged(String it) {
                CharSequence text = it;
                boolean failed = !(text == null || StringsKt.isBlank(text));
                // 空文本则直接删除
                if (!failed) {
                    ToastUtils.showToastRes(MyFollowsActivity.this, 2131820794, 0, 2, null);
                    BaseListAdapter<BaseUser> adapter = MyFollowsActivity.this.adapter;
                    // A new list is built rather than the current one being edited. submitList
                    // then receives a separate list holding every user whose uid differs from the
                    // cancelled one.
                    Iterable<BaseUser> currentList = MyFollowsActivity.this.adapter.getCurrentList();
                    Collection<BaseUser> remaining = new ArrayList<>();
                    Iterator<BaseUser> iterator = currentList.iterator();

                    while (iterator.hasNext()) {
                        BaseUser element = iterator.next();
                        if (element.getUid() != user.getUid()) {
                            remaining.add(element);
                        }
                    }
                    adapter.submitList((List<BaseUser>) remaining);

                } else {
                    // On a non-blank message, the message itself is shown and the list is left as
                    // it was.
                    ToastUtils.showToastText(MyFollowsActivity.this, it, 0, 2, null);
                }

            }
        });
    }

    public final void loadFollows() {
        ((TopbarView) this.findCachedView(R.id.mTopbar)).setProgressVisible(true);
        DiscoverViewModel viewModel = this.getViewModel();
        List<BaseUser> currentList = this.adapter.getCurrentList();
        Long lastUid;
        // Paging cursor: the last loaded user's uid, or 0 for an empty list, which asks for the
        // first page.
        BaseUser lastUser = (BaseUser) CollectionsKt.lastOrNull(currentList);
        if (lastUser != null) {
            lastUid = lastUser.getUid();
        } else {
            lastUid = 0L;
        }
        viewModel.getFollows((long) lastUid).observe(this, new Observer<List<BaseUser>>() {
            public final void onChanged(List<BaseUser> data) {
                ((TopbarView) MyFollowsActivity.this.findCachedView(R.id.mTopbar)).setProgressVisible(false);
                // This replaces the adapter's list with the returned data. The end-of-data flag
                // then follows the page size: 40 items keep loading enabled, while 35 or 0 items
                // turn it off.
                adapter.submitList(data);
                // 为空或不足整页（20 条）时没有更多数据
                ((FlexRecyclerView) MyFollowsActivity.this.findCachedView(R.id.mFlexRecycler)).setNoMoreData(data == null || data.isEmpty() || data.size() % 20 != 0);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492927);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.mFlexRecycler);
        // The layout manager is set before the adapter, so the recycler can lay out the first rows
        // it gets.
        recyclerView.setLayoutManager(new RVLinearLayoutManager(this));
        recyclerView = (RecyclerView) this.findCachedView(R.id.mFlexRecycler);
        recyclerView.setAdapter(this.adapter);

        ((FlexRecyclerView) this.findCachedView(R.id.mFlexRecycler)).setOnLoadMoreListener(new Function0() {
            public Object invoke() {
                // Each load-more request from the recycler fetches the next page.
                loadFollows();
                return Unit.INSTANCE;
            }
        });
    }

    public View findCachedView(int id) {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored but retried on the next call, because get then returns null
        // again. Call this only after setContentView.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
