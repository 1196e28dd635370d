/*
 * Pages finished ReadRecord items into ReadFinishedItemLayoutBinding rows. A pressed record is
 * reported to the callback together with its view's on-screen origin. bindItem sets the record and
 * wires both click and long click. Because a click is routed through performLongClick, both
 * gestures end in onItemLongClick.
 */
package app.readrecord.adapter;

import android.view.View;

import app.ui.ViewUtilsKt;
import app.ui3.BindingPagingAdapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.ReadFinishedItemLayoutBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.entity.bean.ReadRecord;

import kotlin.Unit;

/**
 * Adapter for finished read records.
 */
public final class ReadFinishedAdapter extends BindingPagingAdapter<ReadRecord, ReadFinishedItemLayoutBinding> {
  public final Function2<ReadRecord, Point, Unit> callback;

  /**
   * Create a new ReadFinishedAdapter.
   *
   * @param callback invoked with the record and the view position on long click.
   */
  public ReadFinishedAdapter(Function2<? super ReadRecord,? super Point,Unit> callback) {
    super(ReadRecord.Companion.getDIFF_CALLBACK());
    Intrinsics.checkNotNullParameter(callback, "callback");
    // The narrowing cast is sound, because a function that accepts supertypes of both parameters
    // accepts ReadRecord and Point.
    this.callback = (Function2<ReadRecord, Point, Unit>)callback;
  }

  // A plain click acts like a long click.
  public static final void onItemClick(View view) {
    view.performLongClick();
  }

  public static final boolean onItemLongClick(ReadFinishedAdapter adapter, ReadRecord record, View view) {
    Intrinsics.checkNotNullExpressionValue(view, "view");
    // The Point is computed by getVisibleOriginExcludingStatusBar at the moment of the press, not
    // at bind time.
    adapter.callback.invoke(record, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
    // Returning true marks the long click as handled.
    return true;
  }

  @Override
  public void bindItem(ReadFinishedItemLayoutBinding binding, int position) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    ReadRecord record = getItem(position);
    // A position without a record leaves the row with its earlier data and listeners.
    if (record == null) return;
    binding.setRecord(record);
    binding.getRoot().setOnClickListener(v -> onItemClick(v));
    binding.getRoot().setOnLongClickListener(v -> onItemLongClick(this, record, v));
  }

}
