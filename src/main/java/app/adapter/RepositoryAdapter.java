package app.adapter;

import android.graphics.RectF;
import android.view.View;

import b9.Function2;

import c9.Intrinsics;

import cn.valtatra.reader.databinding.BookSourceRepositoryItemBinding;
import cn.valtatra.reader.model.entity.ThirdAccount;

import p8.Unit;

import app.util.ext.ViewExtKt;

import app.ui3.BindingItemAdapter;

public final class RepositoryAdapter extends BindingItemAdapter<ThirdAccount, BookSourceRepositoryItemBinding> {
    public final Function2<ThirdAccount, RectF, Unit> onLongClick;

    public RepositoryAdapter(Function2<? super ThirdAccount, ? super RectF, Unit> callback) {
        super(ThirdAccount.Companion.getDIFF_CALLBACK());
        onLongClick = (Function2<ThirdAccount, RectF, Unit>) callback;
    }

    @Override
    public void bindItem(BookSourceRepositoryItemBinding binding, ThirdAccount data, int position) {
        Intrinsics.g(binding, "binding");
        Intrinsics.g(data, "data");
        binding.setRepository(data);
        // A plain click is routed to performLongClick, so both gestures end in the long-click
        // listener below.
        binding.getRoot().setOnClickListener(View::performLongClick);
        binding.getRoot().setOnLongClickListener(v -> {
            // The rect is read at click time so it reflects where the row is now; returning true
            // consumes the long click.
            onLongClick.invoke(data, ViewExtKt.getRectF(binding.getRoot()));
            return true;
        });
    }
}
