/*
 * Lists a fixed set of five report reasons, each held as a string resource id and submitted once
 * in the constructor. A tap reports the row position and the reason's text.
 */
package app.adapter4;

import app.ui.DiffCallbacks;
import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.ReportItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ReportAdapter extends BindingListAdapter<Integer, ReportItemBinding> {
    public final Function2<Integer, String, Unit> callback;
    public final List<Integer> reasons;

    public ReportAdapter(Function2<? super Integer, ? super String, Unit> callback) {
        super(DiffCallbacks.intCallback());
        this.callback = (Function2<Integer, String, Unit>) callback;
        reasons = CollectionsKt.listOf(2131821037, 2131821038, 2131821039, 2131821040, 2131821041);
        submitList(reasons);
    }

    @Override
    public void bindItem(ReportItemBinding binding, Integer data, int position) {
        bindReason(binding, data, position);
    }

    public void bindReason(ReportItemBinding binding, int data, int position) {
        binding.chapterText.setText(data);
        // The click passes the position captured at bind time and resolves the resource id to text
        // only when tapped. For example, tapping the third row passes 2 and that row's string.
        binding.getRoot().setOnClickListener(v -> callback.invoke(position, binding.getRoot().getContext().getString(data)));
    }
}
