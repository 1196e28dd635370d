/*
 * Lists the users returned by CommunityController.getFollows and lets each one be unfollowed. The
 * recycler's load-more callback runs onLoadMore, which requests users after the last one shown and
 * hands the result to the adapter. Each row's unfollow button calls cancelFollow, which asks the
 * controller to drop the follow and, on success, removes that user from the shown list. Row taps
 * open the user's profile. Views are fetched through findCachedViewById, and the controller is
 * only built on first use.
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
import cn.valtatra.reader.ext.ToastKt;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * 我关注的人列表
 */
public final class MyFollowsActivity extends LifecycleActivity {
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
    
    public MyFollowsActivity() {
        super();
        controller$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(CommunityController.class));
        // Binds one BaseUser to a row. The avatar falls back to a bundled drawable when getAvatar
        // returns null, and the nickname is tinted by the level color table indexed with getLevel.
        // Unlike the fans list, the unfollow button stays visible and is wired to cancelFollow for
        // this row's user.
        adapter = new ListAdapter<BaseUser>(2131493037, null, null, (VH item, BaseUser user) -> {
            ImageUriView avatarView = ((ImageUriView) item.getView().findViewById(R.id.mUserAvatar)).circle();
            Object avatar = user.getAvatar();
            avatarView.load(avatar == null ? Integer.valueOf(2131230904) : avatar);
            TextView nickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
            nickname.setText(user.getUsername());
            TextView levelNickname = (TextView) item.getView().findViewById(R.id.mUserNickname);
            EditTextExtKt.setTextColorRes(levelNickname, Constants.getLevelColors()[user.getLevel()].intValue());
            ((BoldTextView) item.getView().findViewById(R.id.mFollowCancel)).setOnClickListener(v -> cancelFollow(user));
            // Tapping a row opens UserProfileActivity with the uid under the "uid" key, animating
            // the avatar as a shared element.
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
     * Forces the lazy delegate, so every call after the first returns the same controller.
     */
    public final CommunityController getController() {
        return (CommunityController) controller$delegate.getValue();
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle p0) {
        super.onCreate(p0);
        // The layout must be set before any findCachedViewById call, otherwise the lookups find
        // nothing.
        setContentView(2131492924);
        RecyclerView recycler = (FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler);
        recycler.setLayoutManager(new RVLinearLayoutManager(this));
        RecyclerView adapterRecycler = (FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler);
        adapterRecycler.setAdapter(adapter);
        ((FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler)).setOnLoadMoreListener(() -> {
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
        controller.getFollows(last != null ? last.getUid() : 0L).observe(this, list -> {
            ((TopbarView) findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
            // The delivered list replaces the adapter contents; a result of 40 keeps loading
            // enabled, while 37 or 0 ends it.
            adapter.submitList(list);
            // pages hold 20 users, a short or empty page is the last one
            ((FlexRecyclerView) findCachedViewById(R.id.mFlexRecycler))
                    .setNoMore(list == null || list.isEmpty() || list.size() % 20 != 0);
        });
    }
    
    /**
     * Sends follow(uid, false) and waits for the controller's message before touching the list, so
     * the row only disappears once the request has succeeded.
     */
    public final void cancelFollow(cn.valtatra.reader.model.BaseUser user) {
        getController().follow(user.getUid(), false).observe(this, (String message) -> {
            // a blank message means the request succeeded
            if (message == null || StringsKt.isBlank(message)) {
                ToastKt.toast(this, 2131820784, 0, 2, null);
                // Builds a new list rather than changing the current one in place. Every entry
                // with the removed uid is dropped, so a user listed twice vanishes entirely.
                List<BaseUser> remaining = new ArrayList<>();
                for (BaseUser item : adapter.getCurrentList()) {
                    if (item.getUid() != user.getUid()) {
                        remaining.add(item);
                    }
                }
                adapter.submitList(remaining);
            } else {
                // On failure the server message is shown and the list is left unchanged.
                ToastKt.toast(this, message, 0, 2, null);
            }
        });
    }
    
    /**
     * Looks a view up once and reuses it. A null result is stored, but get then returns null
     * again, so the lookup is repeated on the next call.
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
