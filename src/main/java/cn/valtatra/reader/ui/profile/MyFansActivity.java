/*
 * Lists the user's fans and opens a fan's profile on tap. onCreate wires a FlexRecyclerView to
 * fansAdapter and registers a load-more callback that calls loadFans. loadFans sends the uid of
 * the last loaded fan as a cursor to the DiscoverViewModel. When the result arrives it hides the
 * top bar's progress and submits the returned list to the adapter. FanAdapterFactory binds each
 * row's avatar, nickname and level styling, and a tap starts UserProfileActivity with a
 * shared-element transition on the avatar.
 */
package cn.valtatra.reader.ui.profile;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BaseUser;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.ui.discover.community.UserProfileActivity;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.common.BaseListAdapter;
import app.reader.core.common.ItemHolder;
import app.reader.core.common.Levels;
import app.reader.core.ext.EditTextUtil;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.viewmodel.DiscoverViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class MyFansActivity extends BaseActivity {

    /**
     * Resolved on the first getViewModel call; the DiscoverViewModel is scoped to this activity.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new FansViewModelFactory());
    /**
     * Built at construction; rows use the shared user item layout and are filled by
     * FanAdapterFactory.
     */
    public final BaseListAdapter<BaseUser> fansAdapter = new BaseListAdapter<>(R.layout.adapter_item_user, null, null, new FanAdapterFactory(), 6, null);
    public HashMap _$_findViewCache;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below, since the view cache keeps the first
        // result for each id.
        setContentView(R.layout.activity_my_fans);
        ((FlexRecyclerView) _$_findCachedViewById(R.id.mFlexRecycler)).setLayoutManager(new RVLinearLayoutManager(this));
        ((FlexRecyclerView) _$_findCachedViewById(R.id.mFlexRecycler)).setAdapter(fansAdapter);
        ((FlexRecyclerView) _$_findCachedViewById(R.id.mFlexRecycler)).setOnLoadMoreListener(new FansLoadMoreListener());
    }

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModel$delegate.getValue();
    }

    public final void loadFans() {
        ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        DiscoverViewModel viewModel = getViewModel();
        // the uid of the last loaded fan is the cursor for the next request
        BaseUser baseUser = CollectionsKt.lastOrNull(fansAdapter.getCurrentList());
        // With no fans loaded, lastOrNull gives null and the request sends 0 as the cursor.
        viewModel.getFans(baseUser != null ? baseUser.getUid() : 0L).observe(this, new Observer<List<BaseUser>>() {
            @Override
            public void onChanged(List<BaseUser> list) {
                ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                // The page is submitted exactly as returned, and its last uid becomes the next
                // cursor. A null or empty page, or a size that is not a multiple of 20 (e.g. 7
                // fans), ends loading.
                fansAdapter.submitList(list);
                ((FlexRecyclerView) _$_findCachedViewById(R.id.mFlexRecycler))
                        .setNoMoreData(list == null || list.isEmpty() || list.size() % 20 != 0);
            }
        });
    }

    public final class FansLoadMoreListener extends Lambda implements Function0<Unit> {
        FansLoadMoreListener() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // The recycler calls this when it needs more rows; each call starts one loadFans
            // request.
            loadMore();
            return Unit.INSTANCE;
        }

        public final void loadMore() {
            MyFansActivity.this.loadFans();
        }
    }

    public final class FansViewModelFactory extends Lambda implements Function0<DiscoverViewModel> {
        FansViewModelFactory() {
            super(0);
        }

        @Override
        public final DiscoverViewModel invoke() {
            return (DiscoverViewModel) new ViewModelProvider(MyFansActivity.this).get(DiscoverViewModel.class);
        }
    }

    public final class FanAdapterFactory extends Lambda implements Function2<ItemHolder, BaseUser, Unit> {
        FanAdapterFactory() {
            super(2);
        }

        @Override
        public Unit invoke(ItemHolder itemHolder, BaseUser baseUser) {
            bindItem(itemHolder, baseUser);
            return Unit.INSTANCE;
        }

        public final void bindItem(final ItemHolder itemHolder, final BaseUser baseUser) {
            Intrinsics.checkParameterIsNotNull(itemHolder, "item");
            Intrinsics.checkParameterIsNotNull(baseUser, "user");
            ImageUriView imageUriView = (ImageUriView) itemHolder.getView().findViewById(R.id.mUserAvatar);
            // Rounding is turned off before the image is loaded into the avatar view.
            imageUriView.disableRounding();
            Object avatar = baseUser.getAvatar();
            // A null avatar falls back to the default avatar drawable id; loadImage takes either
            // form as an Object.
            if (avatar == null) {
                avatar = Integer.valueOf((int) R.drawable.default_avatar);
            }
            ImageUriView.loadImage(imageUriView, avatar, null, 2, null);
            TextView textView = (TextView) itemHolder.getView().findViewById(R.id.mUserNickname);
            Intrinsics.checkExpressionValueIsNotNull(textView, "item.view.mUserNickname");
            textView.setText(baseUser.getUsername());
            TextView textView2 = (TextView) itemHolder.getView().findViewById(R.id.mUserNickname);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "item.view.mUserNickname");
            // The level indexes Levels.all() directly, so it must lie within that array's bounds
            // or binding throws ArrayIndexOutOfBoundsException.
            EditTextUtil.applyLevel(textView2, Levels.all()[baseUser.getLevel()]);
            BoldTextView boldTextView = (BoldTextView) itemHolder.getView().findViewById(R.id.mFollowCancel);
            Intrinsics.checkExpressionValueIsNotNull(boldTextView, "item.view.mFollowCancel");
            // 8 is View.GONE, so the follow-cancel button in the shared user row is hidden and
            // takes no space on this screen.
            boldTextView.setVisibility(8);
            itemHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyFansActivity.this, UserProfileActivity.class);
                    // The profile screen receives the fan's uid under the uid extra.
                    intent.putExtra("uid", baseUser.getUid());
                    Activity activity = MyFansActivity.this;
                    // the avatar is shared with the profile screen's transition
                    activity.startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation(activity,
                            (ImageUriView) itemHolder.getView().findViewById(R.id.mUserAvatar),
                            MyFansActivity.this.getString(2131821092)).toBundle());
                }
            });
        }
    }

    // Looks up views by id once and keeps them for later calls.
    public View _$_findCachedViewById(int i) {
        // The map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is stored but not treated as a cache hit, so a missing id is looked up
        // again on every call.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
