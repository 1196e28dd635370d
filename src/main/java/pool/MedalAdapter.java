/*
 * Binds Medal items to list rows and reports row clicks to a function passed in by the caller. The
 * base adapter diffs items with Medal's shared DIFF_CALLBACK. For each row, bindItem fills the
 * data binding, picks an icon drawable by name, shows the wear marker only for used medals and
 * enables the row only for owned medals.
 */
package pool;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.MedalItemBinding;
import cn.valtatra.reader.entity.bean.Medal;

import kotlin.Unit;

import app.ui3.BindingListAdapter;

public final class MedalAdapter extends BindingListAdapter<Medal, MedalItemBinding> {
    public final Function1<Medal, Unit> callback;

    public static final void onItemClicked(MedalAdapter medalAdapter, Medal medal, View view) {
        Intrinsics.checkNotNullParameter(medalAdapter, "medalAdapter");
        Intrinsics.checkNotNullParameter(medal, "medal");
        medalAdapter.callback.invoke(medal);
    }

    @SuppressWarnings("unchecked")
    public MedalAdapter(Function1<? super Medal, Unit> function1) {
        super(Medal.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(function1, "callback");
        // The wildcard function type is narrowed with an unchecked cast; this adapter only ever
        // calls it with Medal values.
        this.callback = (Function1<Medal, Unit>) function1;
    }

    @Override // app.ui3.BindingListAdapter
    public void bindItem(MedalItemBinding medalItemBinding, Medal medal, int i) {
        Intrinsics.checkNotNullParameter(medalItemBinding, "binding");
        Intrinsics.checkNotNullParameter(medal, "data");
        medalItemBinding.setMedal(medal);
        Resources resources = medalItemBinding.getRoot().getResources();
        // The drawable is found by name at runtime, so an icon value of "gold" resolves
        // ic_medal_gold in the app's package; getIdentifier returns 0 when no such drawable
        // exists.
        medalItemBinding.stateImage.setImageResource(resources.getIdentifier(Intrinsics.stringPlus("ic_medal_", medal.getIcon()), "drawable", medalItemBinding.getRoot().getContext().getPackageName()));
        View imageView = medalItemBinding.wearStatusView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.wearStatusView");
        // Hidden unless the medal is used.
        imageView.setVisibility(!medal.getUsed() ? View.GONE : View.VISIBLE);
        // Rows for medals that are not owned are disabled, so their clicks do not reach callback
        // even though a listener is set.
        medalItemBinding.getRoot().setEnabled(medal.getOwner());
        // The listener is replaced on every bind, so a recycled row reports the medal it currently
        // shows.
        medalItemBinding.getRoot().setOnClickListener(view -> onItemClicked(this, medal, view));
    }
}
