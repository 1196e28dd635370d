/*
 * Shows the user's medals in a three-column grid and lets a medal be worn or taken off. onCreate
 * wires the grid to a lazily built adapter, then queryMedal observes the ProfileController medal
 * list and submits it sorted with owned medals first. MedalItemBinder binds each cell, and its
 * click listener asks the controller to wear a medal. MedalWearObserver passes the outcome back
 * through onMedalWearResult, which refreshes that cell and shows a toast.
 */
package cn.valtatra.reader.view.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.ProfileController;
import cn.valtatra.reader.model.Medal;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.module.ListAdapter2;
import cn.valtatra.reader.module.RVGridLayoutManager;
import cn.valtatra.reader.util.ToastKt;
import cn.valtatra.reader.view.aac.BaseActivity;
import cn.valtatra.reader.widget.TopbarView;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MedalActivity extends BaseActivity {
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the binder, listeners and
     * observers that call getController all share one ProfileController.
     */
    public final Lazy controller$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final ProfileController invoke() {
            return (ProfileController) new ViewModelProvider(MedalActivity.this).get(ProfileController.class);
        }
    });
    // Each medal cell is a third of the screen width
    public final Lazy size$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Integer invoke() {
            return MedalActivity.this.getResources().getDisplayMetrics().widthPixels / 3;
        }
    });
    /**
     * Built on first access through buildAdapter, which needs this activity for its item binder;
     * onCreate triggers it when attaching the adapter.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final ListAdapter2 invoke() {
            return MedalActivity.this.buildAdapter();
        }
    });
    public HashMap $_$_findViewCache;

    public final ProfileController getController() {
        Lazy lazy = this.controller$delegate;
        return (ProfileController) lazy.getValue();
    }

    public final int getSize() {
        Lazy lazy = this.size$delegate;
        // On a screen 1080 px wide this yields 360, used as both width and height of every cell.
        return ((Number) lazy.getValue()).intValue();
    }

    public final ListAdapter2<Medal> getAdapter() {
        Lazy lazy = this.adapter$delegate;
        return (ListAdapter2) lazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_medal);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.mMedalRecycler);
        // Three columns, which matches getSize dividing the screen width by three.
        recyclerView.setLayoutManager(new RVGridLayoutManager(this, 3));
        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.mMedalRecycler);
        recyclerView.setAdapter(this.getAdapter());
        this.queryMedal();
    }

    public final void queryMedal() {
        this.getController().queryMedals().observe(this, new Observer<List<Medal>>() {
            @Override
            public final void onChanged(List<Medal> list) {
                TopbarView topbar = (TopbarView) MedalActivity.this._$_findCachedViewById(R.id.mTopbar);
                topbar.setProgressVisible(false);
                // Java's object sort is stable, so within the owned and unowned groups the order
                // delivered by the controller is kept.
                MedalActivity.this.getAdapter().submitList(CollectionsKt.sortedWith(list, new MedalOwnedComparator<Medal>()));
            }
        });
    }

    public final ListAdapter2<Medal> buildAdapter() {
        return new ListAdapter2<>(R.layout.item_medal, null, null, new MedalItemBinder(this), 6, null);
    }

    public final void onMedalWearResult(Result<Unit> result, boolean wearMedal, int position) {
        if (result.isSuccessful()) {
            // Rebinding the cell makes MedalItemBinder read isWearing again, which updates the
            // worn label and gives the cell a click listener holding the new state.
            this.getAdapter().notifyItemChanged(position);
            ToastKt.toast(this, wearMedal ? R.string.wear_medal_success : R.string.take_off_medal_success, 1);
        } else {
            ToastKt.toast(this, result.getMessage(), 0, 2, null);
        }

    }

    /**
     * A missing view is stored as null, so later calls for that id miss the cache and call
     * findViewById again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.$_$_findViewCache == null) {
            this.$_$_findViewCache = new HashMap();
        }

        View view = (View) this.$_$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.$_$_findViewCache.put(id, view);
        }

        return view;
    }
}
