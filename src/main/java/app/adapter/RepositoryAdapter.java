/*
 * Binds ThirdAccount entries to repository rows and reports a press with the account and the row's
 * RectF from ViewExtKt.getRectF. A plain tap is routed to performLongClick, so both a tap and a
 * long press reach the same callback.
 */
package app.adapter;

import android.graphics.RectF;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookSourceRepositoryItemBinding;
import cn.valtatra.reader.model.entity.ThirdAccount;

import kotlin.Unit;

import app.util.ext.ViewExtKt;

import app.ui3.BindingListAdapter;

public final class RepositoryAdapter extends BindingListAdapter<ThirdAccount, BookSourceRepositoryItemBinding> {
    public final Function2<ThirdAccount, RectF, Unit> onLongClick;

    public RepositoryAdapter(Function2<? super ThirdAccount, ? super RectF, Unit> callback) {
        super(ThirdAccount.Companion.getDIFF_CALLBACK());
        onLongClick = (Function2<ThirdAccount, RectF, Unit>) callback;
    }

    @Override
    public void bindItem(BookSourceRepositoryItemBinding binding, ThirdAccount data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setRepository(data);
        // Forwarding the click to performLongClick runs the long-click listener set just below.
        binding.getRoot().setOnClickListener(View::performLongClick);
        binding.getRoot().setOnLongClickListener(v -> {
            onLongClick.invoke(data, ViewExtKt.getRectF(binding.getRoot()));
            // Returning true marks the long press as handled.
            return true;
        });
    }
}
