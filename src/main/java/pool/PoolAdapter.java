/*
 * Binds paged Pool items to rows, showing each pool's prize icon by drawable name and forwarding
 * row clicks to a function passed in by the caller. Items come from getItem, whose result is
 * treated as possibly null, and rows are diffed with Pool's shared DIFF_CALLBACK.
 */
package pool;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PoolItemBinding;
import cn.valtatra.reader.model.profile.Pool;

import kotlin.Unit;

import app.ui3.BindingPagingAdapter;

public final class PoolAdapter extends BindingPagingAdapter<Pool, PoolItemBinding> {
    public final Function1<Pool, Unit> callback;

    public static final void onItemClicked(PoolAdapter poolAdapter, Pool pool, View view) {
        Intrinsics.checkNotNullParameter(poolAdapter, "poolAdapter");
        Intrinsics.checkNotNullParameter(pool, "pool");
        poolAdapter.callback.invoke(pool);
    }

    @SuppressWarnings("unchecked")
    public PoolAdapter(Function1<? super Pool, Unit> function1) {
        super(Pool.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(function1, "callback");
        this.callback = (Function1<Pool, Unit>) function1;
    }

    @Override // app.ui3.BindingPagingAdapter
    public void bindItem(PoolItemBinding poolItemBinding, int i) {
        Intrinsics.checkNotNullParameter(poolItemBinding, "binding");
        Pool item = getItem(i);
        // For a null item, the icon and click listener are left as they were, so a recycled row
        // keeps the previous pool's icon and listener.
        if (item != null) {
            Resources resources = poolItemBinding.getRoot().getResources();
            // The name gets an _enable suffix, so a prize icon of "x" resolves ic_medal_x_enable;
            // a missing drawable gives identifier 0.
            poolItemBinding.iconImage.setImageResource(resources.getIdentifier("ic_medal_" + item.getPrize().getIcon() + "_enable", "drawable", poolItemBinding.getRoot().getContext().getPackageName()));
            poolItemBinding.getRoot().setOnClickListener(view -> onItemClicked(this, item, view));
        }
        // This runs for null items too, handing null to the layout binding.
        poolItemBinding.setPool(item);
    }
}
