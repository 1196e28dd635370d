/*
 * Lists Authorization.Item features in inflated PropertyFeatureItemBinding rows and turns a tap
 * into an Extra handed to the callback given at construction. Items are compared with
 * Authorization's item diff callback, the same one ProfileAdapter uses.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PropertyFeatureItemBinding;
import cn.valtatra.reader.entity.bean.Authorization;
import cn.valtatra.transcode.entity.Extra;

import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class FeatureAdapter extends BindingListAdapter<Authorization.Item, PropertyFeatureItemBinding> {
    public final Function1<Extra, Unit> onFeatureClick;

    public FeatureAdapter(Function1<? super Extra, Unit> callback) {
        super(Authorization.INSTANCE.getITEM_DIFF_CALLBACK());
        onFeatureClick = (Function1<Extra, Unit>) callback;
    }

    @Override
    public PropertyFeatureItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // The row is inflated without attaching it to the container, because the list attaches it
        // itself.
        return PropertyFeatureItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(PropertyFeatureItemBinding binding, Authorization.Item data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        // The click listener is replaced on every bind, so a recycled row always builds its Extra
        // from the item it currently shows.
        binding.setFeature(data);
        binding.getRoot().setOnClickListener(v -> {
            // The fourth argument is its default, "". A new Extra is built on every click from the
            // item's label, url and value.
            onFeatureClick.invoke(new Extra(data.getLabel(), data.getUrl(), data.getValue(), ""));
        });
    }
}
