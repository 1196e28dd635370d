/*
 * Lists purify rules in a diffed list and draws regex and non-regex rules differently. A tapped
 * rule, together with a point for the tapped row, is passed to the callback given at construction.
 * bind sets the icon, tint, text color and strike-through from isRegex. It then reattaches the
 * row's click listener so the listener captures the rule now shown at that position.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.ReaderPurifyItemBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Purify;

import app.ui.UtilsKt;
import app.ui.ViewUtilsKt;

import ui.base.BindingListAdapter;

public final class PurifyAdapter extends BindingListAdapter<Purify, ReaderPurifyItemBinding> {
    /**
     * Receives the tapped rule and the row's point from onItemClick.
     */
    public final Function2<Purify, Point, Unit> onPurifyClick;


    public PurifyAdapter(Function2<? super Purify, ? super Point, Unit> callback) {
        super(Purify.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onPurifyClick = (Function2<Purify, Point, Unit>) callback;
    }


    /**
     * The point is taken from the clicked row view at click time, so it reflects where the row
     * sits when tapped.
     */
    public static final void onItemClick(PurifyAdapter adapter, Purify purify, View v) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(purify, "purify");
        adapter.onPurifyClick.invoke(purify, ViewUtilsKt.getVisibleOriginExcludingStatusBar(v));
    }


    @Override
    public void bind(ReaderPurifyItemBinding binding, Purify data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // Regex rules take the theme's colorPrimary and other rules take colorSecondary; the same
        // color tints both the icon and the text.
        int color = UtilsKt.resolveAttrData(context, data.isRegex() ? R.attr.colorPrimary : cn.valtatra.reader.R.attr.colorSecondary);
        binding.setPurify(data);
        binding.iconView.setImageResource(data.isRegex() ? 2131165598 : 2131165583);
        binding.iconView.setImageTintList(ColorStateList.valueOf(color));
        // Strike-through is set in both directions, so a recycled row that showed a non-regex rule
        // loses it when it shows a regex rule.
        binding.contentText.getPaint().setStrikeThruText(!data.isRegex());
        binding.contentText.setTextColor(color);
        binding.getRoot().setOnClickListener(view -> {
            PurifyAdapter.onItemClick(PurifyAdapter.this, data, view);
        });
    }

    @Override
    public ReaderPurifyItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        ReaderPurifyItemBinding inflate = ReaderPurifyItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }
}
