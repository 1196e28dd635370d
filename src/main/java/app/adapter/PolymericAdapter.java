/*
 * Renders PolymericSource entries through a data-bound PolymericItemBinding row and hands the
 * tapped source to the callback given at construction. The list base class receives
 * PolymericSource's diff callback for comparing old and new lists, and the adapter keeps no state
 * besides the callback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PolymericItemBinding;
import cn.valtatra.reader.model.entity.PolymericSource;

import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class PolymericAdapter extends BindingListAdapter<PolymericSource, PolymericItemBinding> {
    public final Function1<PolymericSource, Unit> onItemClick;

    public PolymericAdapter(Function1<? super PolymericSource, Unit> callback) {
        super(PolymericSource.Companion.getDIFF_CALLBACK());
        onItemClick = (Function1<PolymericSource, Unit>) callback;
    }

    @Override
    public PolymericItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // The row is inflated unattached, because the list adds the view to its parent itself.
        return PolymericItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(PolymericItemBinding binding, PolymericSource data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setPolymeric(data);
        // The listener is set anew on every bind, so a recycled row reports the source it now
        // shows.
        binding.getRoot().setOnClickListener(v -> onItemClick.invoke(data));
    }
}
