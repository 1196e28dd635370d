/*
 * Shows the current user's medal list and lets a tap toggle whether a medal is worn. onCreate sets
 * up the recycler with a lazily built adapter and starts observing the view model's medal
 * LiveData. Each update hides the top bar's progress and resubmits the list with owned medals
 * first. MedalItemBinder fills each row from the medal and the view model's worn state. A tap
 * calls toggleWear, and the result goes to onWearResult, which rebinds that row and shows a toast.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Medal;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.StateImageView;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.common.BaseListAdapter;
import app.reader.core.common.ItemHolder;
import app.reader.core.common.UserManager;
import app.reader.core.ext.ToastUtils;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.viewmodel.ProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class MedalActivity extends BaseActivity {

    /**
     * Resolved on the first getViewModel call; ViewModelProvider keeps one ProfileViewModel per
     * activity, so the same instance survives configuration changes.
     */
    public final Lazy viewModel$delegate;
    /**
     * Built on the first getAdapter call, which happens in onCreate, so every later call returns
     * the same adapter the recycler uses.
     */
    public final Lazy adapter$delegate;
    /**
     * Maps view ids to views for _$_findCachedViewById and is created on first use.
     */
    public HashMap _$_findViewCache;

    public MedalActivity() {
        this.viewModel$delegate = LazyKt.lazy(new ViewModelFactory());
        this.adapter$delegate = LazyKt.lazy(new MedalAdapterFactory());
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    public final BaseListAdapter<Medal> getAdapter() {
        return (BaseListAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any lookup, because the cached lookup keeps whatever
        // findViewById returns on its first call.
        setContentView((int) R.layout.activity_medal);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.mMedalRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mMedalRecycler");
        recyclerView.setLayoutManager(new RVLinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.mMedalRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "mMedalRecycler");
        recyclerView2.setAdapter(getAdapter());
        // The observation is tied to this activity's lifecycle, so medal updates reach the adapter
        // only while the activity is active.
        observeMedals();
    }

    public final void observeMedals() {
        getViewModel().getMedals().observe(this, new Observer<List<Medal>>() {
            @Override
            public void onChanged(List<Medal> list) {
                ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                BaseListAdapter<Medal> adapter = getAdapter();
                Intrinsics.checkExpressionValueIsNotNull(list, "list");
                // owned medals are listed first
                adapter.submitList(CollectionsKt.sortedWith(list, new OwnerComparator<Medal>()));
            }
        });
    }

    /**
     * Handles the toggleWear outcome for the row at position i, where z is the worn state captured
     * when that row was bound, so true means the tap was an unwear. On success the row is rebound,
     * which re-reads isWorn and updates the wear label, and the matching toast is shown. On
     * failure the result's own message is toasted instead.
     */
    public final void onWearResult(Result<Unit> result, boolean z, int i) {
        if (result.isSuccessful()) {
            getAdapter().notifyItemChanged(i);
            ToastUtils.toast(this, z ? (int) R.string.toast_medal_unwear_success : (int) R.string.toast_medal_wear_success, 1);
            return;
        }
        ToastUtils.toastMessage(this, result.getMessage(), 0, 2, null);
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
        // A null result is stored too, but get then returns null, so a missing id is looked up
        // again on every call.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final class MedalAdapterFactory extends Lambda implements Function0<BaseListAdapter<Medal>> {
        MedalAdapterFactory() {
            super(0);
        }

        @Override
        public final BaseListAdapter<Medal> invoke() {
            // Delegates to createAdapter so the adapter is built only when the lazy value is first
            // read.
            return MedalActivity.this.createAdapter();
        }
    }

    public final class ViewModelFactory extends Lambda implements Function0<ProfileViewModel> {
        ViewModelFactory() {
            super(0);
        }

        @Override
        public final ProfileViewModel invoke() {
            return (ProfileViewModel) new ViewModelProvider(MedalActivity.this).get(ProfileViewModel.class);
        }
    }

    public final BaseListAdapter<Medal> createAdapter() {
        // Rows inflate adapter_item_medal and are filled by MedalItemBinder, which holds this
        // activity to reach the view model and resources.
        return new BaseListAdapter<>(R.layout.adapter_item_medal, null, null, new MedalItemBinder(this), 6, null);
    }

    public final class MedalItemBinder extends Lambda implements Function2 {
        final MedalActivity activity;

        MedalItemBinder(MedalActivity medalActivity) {
            super(2);
            this.activity = medalActivity;
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            bindItem((ItemHolder) obj, (Medal) obj2);
            return Unit.INSTANCE;
        }

        public final void bindItem(ItemHolder itemHolder, Medal medal) {
            Intrinsics.checkParameterIsNotNull(itemHolder, "item");
            Intrinsics.checkParameterIsNotNull(medal, "medal");
            // The worn state is read once per bind and captured by the click listener, so a row
            // must be rebound, as onWearResult does, before a tap sees the new state.
            boolean worn = this.activity.getViewModel().isWorn(medal);
            itemHolder.getView().setOnClickListener(new MedalItemClickListener(this, medal, worn, itemHolder));
            StateImageView stateImageView = (StateImageView) itemHolder.getView().findViewById(R.id.mMedalIcon);
            Intrinsics.checkExpressionValueIsNotNull(stateImageView, "item.view.mMedalIcon");
            // The icon's checked state reflects ownership. The drawable is found by name as
            // ic_medal_ plus the icon key, e.g. the key bee looks up ic_medal_bee.
            stateImageView.setChecked(medal.getOwner());
            ((StateImageView) itemHolder.getView().findViewById(R.id.mMedalIcon)).setImageResource(this.activity.getResources().getIdentifier("ic_medal_" + medal.getIcon(), "drawable", this.activity.getPackageName()));
            TextView textView = (TextView) itemHolder.getView().findViewById(R.id.mMedalName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "item.view.mMedalName");
            textView.setText(medal.getName());
            TextView textView2 = (TextView) itemHolder.getView().findViewById(R.id.mMedalSummary);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "item.view.mMedalSummary");
            // the summaries of these two medals are format strings filled with the user's sign-in counts
            String icon = medal.getIcon();
            // The hash comparison is only a quick pre-filter; equals then confirms the exact key,
            // so only the icons dandelion and bee get their summary formatted.
            int hashCode = icon.hashCode();
            String from = medal.getFrom();
            if (hashCode != 97410) {
                if (hashCode == -1302239506 && icon.equals("dandelion")) {
                    // With no user loaded, the count falls back to 0; dandelion uses the user's
                    // total sign-in count.
                    User user = (User) UserManager.Companion.getUser().getValue();
                    Object[] copyOf = Arrays.copyOf(new Object[]{Integer.valueOf(user == null ? 0 : user.getSignTotal())}, 1);
                    from = String.format(from, Arrays.copyOf(copyOf, copyOf.length));
                    Intrinsics.checkExpressionValueIsNotNull(from, "java.lang.String.format(format, *args)");
                }
            } else if (icon.equals("bee")) {
                // bee uses the sign-on count instead of the total; every other medal shows its
                // from text unchanged.
                User user = (User) UserManager.Companion.getUser().getValue();
                Object[] copyOf2 = Arrays.copyOf(new Object[]{Integer.valueOf(user == null ? 0 : user.getSignOn())}, 1);
                from = String.format(from, Arrays.copyOf(copyOf2, copyOf2.length));
                Intrinsics.checkExpressionValueIsNotNull(from, "java.lang.String.format(format, *args)");
            }
            textView2.setText(from);
            TextView textView3 = (TextView) itemHolder.getView().findViewById(R.id.mMedalWearState);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "item.view.mMedalWearState");
            // 0 is View.VISIBLE and 8 is View.GONE, so the wear label takes no space on rows that
            // are not worn.
            textView3.setVisibility(worn ? 0 : 8);
            TextView textView4 = (TextView) itemHolder.getView().findViewById(R.id.mMedalUserCount);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "item.view.mMedalUserCount");
            MedalActivity medalActivity = this.activity;
            // A null user count is shown as 0 in the formatted string.
            textView4.setText(medalActivity.getString(R.string.medal_user_count, new Object[]{medal.getUserCount() == null ? 0 : medal.getUserCount()}));
        }

        private final class MedalItemClickListener implements View.OnClickListener {
            final MedalItemBinder binder;
            final ItemHolder holder;
            final Medal medal;
            /**
             * Holds the worn flag captured at bind time; onWearResult uses it to choose between
             * the unwear and wear toasts.
             */
            final boolean owned;

            MedalItemClickListener(MedalItemBinder medalItemBinder, Medal medal, boolean z, ItemHolder itemHolder) {
                this.binder = medalItemBinder;
                this.medal = medal;
                this.owned = z;
                this.holder = itemHolder;
            }

            @Override
            public final void onClick(View view) {
                // Each tap observes a fresh LiveData from toggleWear, bound to the activity's
                // lifecycle, so the result is delivered only while the activity is active.
                this.binder.activity.getViewModel().toggleWear(this.medal).observe(this.binder.activity, new WearResultObserver(this));
            }

            private final class WearResultObserver implements Observer<Result<Unit>> {
                final MedalItemClickListener listener;

                WearResultObserver(MedalItemClickListener medalItemClickListener) {
                    this.listener = medalItemClickListener;
                }

                @Override
                public final void onChanged(Result<Unit> result) {
                    MedalActivity medalActivity = this.listener.binder.activity;
                    Intrinsics.checkExpressionValueIsNotNull(result, "result");
                    // The position is read when the result arrives, not at tap time, so the
                    // refresh targets wherever the holder currently sits in the adapter.
                    medalActivity.onWearResult(result, this.listener.owned, this.listener.holder.getAdapterPosition());
                }
            }
        }
    }

    public static final class OwnerComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t, T t2) {
            // The arguments are swapped to sort in descending order, so owner true comes before
            // false. E.g. if a is owned and b is not, compareValues(false, true) is negative and a
            // goes first. sortedWith is stable, so order within each group is kept.
            return ComparisonsKt.compareValues(((Medal) t2).getOwner(), ((Medal) t).getOwner());
        }
    }
}
