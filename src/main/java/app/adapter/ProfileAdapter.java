/*
 * Shows Authorization.Item profile entries and passes the item's url to the callback when a row is
 * tapped. Each bind resolves a theme attribute chosen by whether the url is blank. It then tints
 * the value label's compound drawables with that color, so rows with and without a link look
 * different.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PropertyProfileItemBinding;
import cn.valtatra.reader.entity.bean.Authorization;

import kotlin.Unit;

import app.ui.UtilsKt;

import ui.base.BindingListAdapter;

public final class ProfileAdapter extends BindingListAdapter<Authorization.Item, PropertyProfileItemBinding> {
    public final Function1<String, Unit> onUrlClick;

    public ProfileAdapter(Function1<? super String, Unit> callback) {
        super(Authorization.INSTANCE.getITEM_DIFF_CALLBACK());
        onUrlClick = (Function1<String, Unit>) callback;
    }

    @Override
    public PropertyProfileItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        return PropertyProfileItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(PropertyProfileItemBinding binding, Authorization.Item data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");

        // The row's own context is used so the attribute resolves against the theme the row was
        // inflated with.
        final Context context = binding.getRoot().getContext();
        // mask 6: the last two value arguments fall back to their defaults
        final int colorPrimary = UtilsKt.resolveAttrData(context, kotlin.text.StringsKt.isBlank(data.getUrl()) ? cn.valtatra.reader.R.attr.colorSurface : cn.valtatra.reader.R.attr.colorOnBackgroundMediumEmphasis);

        binding.setProfile(data);
        // ColorStateList.valueOf gives one color for every state, so pressed or disabled rows keep
        // the same tint.
        TextViewCompat.setCompoundDrawableTintList(binding.valueLabel, ColorStateList.valueOf(colorPrimary));
        binding.getRoot().setOnClickListener(v -> {
            // The url is passed even when blank, and the callback decides what to do with it.
            onUrlClick.invoke(data.getUrl());
        });
    }
}
