package pool;

import android.content.res.Resources;
import android.view.View;

import b9.l;

import c9.t_2;

import cn.valtatra.reader.databinding.PoolItemBinding;
import cn.valtatra.reader.model.profile.Pool;

import p8.z_2;

import app.ui3.BindingPagingAdapter;

public final class PoolAdapter extends BindingPagingAdapter<Pool, PoolItemBinding> {
    public final l<Pool, z_2> callback;

    public static final void onItemClicked(PoolAdapter poolAdapter, Pool pool, View view) {
        t_2.g(poolAdapter, "this$0");
        t_2.g(pool, "$this_apply");
        poolAdapter.callback.invoke(pool);
    }

    @SuppressWarnings("unchecked")
    public PoolAdapter(l<? super Pool, z_2> function1) {
        super(Pool.Companion.getDIFF_CALLBACK());
        t_2.g(function1, "callback");
        this.callback = (l<Pool, z_2>) function1;
    }

    @Override // app.ui3.BindingPagingAdapter
    public void bindItem(PoolItemBinding poolItemBinding, int i) {
        t_2.g(poolItemBinding, "binding");
        // The item can be null before its page loads. In that case the icon and click listener are
        // skipped, but the null is still passed to setPool.
        Pool item = getItem(i);
        if (item != null) {
            Resources resources = poolItemBinding.getRoot().getResources();
            // Unlike MedalAdapter, the drawable name takes the "_enable" suffix, e.g. icon "x"
            // gives "ic_medal_x_enable".
            poolItemBinding.iconImage.setImageResource(resources.getIdentifier("ic_medal_" + item.getPrize().getIcon() + "_enable", "drawable", poolItemBinding.getRoot().getContext().getPackageName()));
            poolItemBinding.getRoot().setOnClickListener(view -> onItemClicked(this, item, view));
        }
        poolItemBinding.setPool(item);
    }
}
