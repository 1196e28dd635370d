/*
 * Shows BookSource entries with an enable switch and reports changes through one callback that
 * takes the source and a point. A switch flip writes the new status into the source and passes a
 * null point. A long press passes the row's visible origin below the status bar, so the receiver
 * can tell the two events apart by the null.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookSourceItemBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.BookSource;

import kotlin.Unit;

import app.ui.ViewUtilsKt;

import app.ui3.BindingListAdapter;

public final class BookSourceAdapter extends BindingListAdapter<BookSource, BookSourceItemBinding> {
    public final Function2<BookSource, Point, Unit> onStatusChanged;

    public BookSourceAdapter(Function2<? super BookSource, ? super Point, Unit> callback) {
        super(BookSource.Companion.getDIFF_CALLBACK());
        onStatusChanged = (Function2<BookSource, Point, Unit>) callback;
    }

    @Override
    public void bindItem(BookSourceItemBinding binding, BookSource data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setBookSource(data);
        // Status 1 shows the switch off and any other value shows it on; the no-event setter keeps
        // binding from firing a listener.
        binding.switchButton.setCheckedImmediatelyNoEvent(data.getStatus() != 1);
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked maps to 0 and unchecked to 1, and the source is changed in place before the
            // callback sees it.
            data.setStatus(isChecked ? 0 : 1);
            onStatusChanged.invoke(data, null);
        });
        binding.getRoot().setOnLongClickListener(view -> {
            onStatusChanged.invoke(data, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
            // Returning true consumes the long press.
            return true;
        });
    }
}
