/*
 * Pages ReadRecord items into ReadRecordItemLayoutBinding rows. A pressed record is reported to
 * the callback along with the visible origin of its view. bindItem attaches the record, a click
 * listener and a long-click listener. The click only forwards to performLongClick, so either
 * gesture reaches onItemLongClick and the callback.
 */
package app.readrecord.adapter;

import android.view.View;

import app.ui.ViewUtilsKt;
import app.ui3.BindingPagingAdapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.ReadRecordItemLayoutBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.entity.bean.ReadRecord;

import kotlin.Unit;

/**
 * Adapter for read record.
 */
public final class ReadRecordAdapter extends BindingPagingAdapter<ReadRecord, ReadRecordItemLayoutBinding> {
  public final Function2<ReadRecord, Point, Unit> callback;

  /**
   * Create a new ReadRecordAdapter.
   *
   * @param callback invoked with the record and the view position on long click.
   */
  public ReadRecordAdapter(Function2<? super ReadRecord,? super Point,Unit> callback) {
    super(ReadRecord.Companion.getDIFF_CALLBACK());
    Intrinsics.checkNotNullParameter(callback, "callback");
    // The narrowing cast holds, because a function accepting supertypes of ReadRecord and Point
    // can be invoked with those exact types.
    this.callback = (Function2<ReadRecord, Point, Unit>)callback;
  }

  // A plain click acts like a long click.
  public static final void onItemClick(View view) {
    view.performLongClick();
  }

  public static final boolean onItemLongClick(ReadRecordAdapter adapter, ReadRecord record, View view) {
    Intrinsics.checkNotNullExpressionValue(view, "view");
    // The origin is measured from the view when it is pressed, so it reflects the row's current
    // scroll position.
    adapter.callback.invoke(record, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
    // Returning true consumes the long click.
    return true;
  }

  @Override
  public void bindItem(ReadRecordItemLayoutBinding binding, int position) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    ReadRecord record = getItem(position);
    // Without a record at this position, the row keeps whatever data and listeners it already had.
    if (record == null) return;
    binding.setRecord(record);
    binding.getRoot().setOnClickListener(v -> onItemClick(v));
    binding.getRoot().setOnLongClickListener(v -> onItemLongClick(this, record, v));
  }

}
