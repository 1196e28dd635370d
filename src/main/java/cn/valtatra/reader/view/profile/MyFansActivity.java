/*
 * Lists the users returned by CommunityController.getFans page by page. The recycler's load-more
 * callback runs onLoadMore, which asks the controller for users after the last one shown and hands
 * the result to the adapter. The adapter's binder fills each row and opens that user's profile on
 * tap. Views are fetched through findCachedViewById, and the controller is only built on first
 * use.
 */
package cn.valtatra.reader.view.profile;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.CommunityController;
import cn.valtatra.reader.ext.EditTextExtKt;
import cn.valtatra.reader.model.BaseUser;
import cn.valtatra.reader.module.Constants;
import cn.valtatra.reader.module.ListAdapter;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.module.VH;
import cn.valtatra.reader.view.aac.LifecycleActivity;
import cn.valtatra.reader.view.discover.community.UserProfileActivity;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * 粉丝列表
 */
public final class MyFansActivity extends LifecycleActivity {
    /**
     * Created on the first findCachedViewById call; maps view ids to the views already found for
     * them.
     */
    public java.util.HashMap viewCache;
    /**
     * Defers creating the activity-scoped CommunityController until getController is first called,
     * because ViewModelProvider cannot be used before the activity is attached.
     */
    public final kotlin.Lazy controller$delegate;
    public final ListAdapter<BaseUser> adapter;
    
    public MyFansActivity() {
        super();
        controller$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(CommunityController.class));
        // Binds one BaseUser to a row. The avatar falls back to a bundled drawable when getAvatar
        // returns null. The nickname is tinted by indexing the level color table with getLevel.
        // The unfollow button in this row layout is hidden in this list.
        adapter = new ListAdapter<BaseUser>(2131493037, null, null, (VH item, BaseUser user) -> {
            ImageUriView avatarView = ((ImageUriView) item.getView().findViewById(R.id.mUserAvatar)).circle();
            Object avatar = user.getAvatar();
            avatarView.load(avatar == null ? Integer.valueOf(2131230904) : avatar);
            TextView nickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
            nickname.setText(user.getUsername());
            TextView levelNickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
            EditTextExtKt.setTextColorRes(levelNickname, Constants.getLevelColors()[user.getLevel()].intValue());
            View followCancel = (BoldTextView) item.getView().findViewById(R.id.mFollowCancel);
            followCancel.setVisibility(View.GONE);
            // Tapping a row opens UserProfileActivity with the uid under the "uid" key. The avatar
            // view is animated as a shared element under the transition name from the string
            // resource.
            item.getView().setOnClickListener(v -> {
                Intent intent = new Intent(this, UserProfileActivity.class);
                intent.putExtra("uid", user.getUid());
                startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(this,
                                (ImageUriView) item.getView().findViewById(R.id.mUserAvatar),
                                getString(2131821066)).toBundle());
            });
            return Unit.INSTANCE;
        }, 6, null);
    }
    
    /**
     * Forces the lazy delegate, so every call after the first returns the same controller
     * instance.
     */
    public final CommunityController getController() {
        return (CommunityController) controller$delegate.getValue();
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call, otherwise the lookups find
        // nothing.
        setContentView(2131492924);
        RecyclerView recycler = (FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler);
        recycler.setLayoutManager(new RVLinearLayoutManager(this));
        RecyclerView adapterRecycler = (FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler);
        adapterRecycler.setAdapter(adapter);
        ((FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler)).setOnLoadMoreListener(() -> {
            // The recycler invokes this when it wants the next page; Unit is returned because the
            // listener is a Kotlin function type.
            onLoadMore();
            return Unit.INSTANCE;
        });
    }
    
    public final void onLoadMore() {
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        CommunityController controller = getController();
        List<BaseUser> currentList = adapter.getCurrentList();
        // With an empty adapter this is null, so the request below starts from uid 0.
        BaseUser last = CollectionsKt.lastOrNull(currentList);
        // load the page after the last user shown
        controller.getFans(last != null ? last.getUid() : 0L).observe(this, list -> {
            ((TopbarView) findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
            // The delivered list replaces the adapter contents. With the modulo test below, a
            // result of 40 users keeps loading enabled, while 37 or 0 users ends it.
            adapter.submitList(list);
            // pages hold 20 users, a short or empty page is the last one
            ((FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler))
                    .setNoMore(list == null || list.isEmpty() || list.size() % 20 != 0);
        });
    }
    
    /**
     * Looks a view up once and reuses it. A null result is stored too, but get then returns null
     * again, so the lookup is just repeated on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
