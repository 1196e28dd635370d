/*
 * Pages OldReadRecord items into OldHistoryItemBinding rows and reports a tapped record to the
 * callback given at construction. createBinding inflates each row. bind then sets the record at
 * that position and adds a click listener that hands the record to the callback.
 */
package app.readrecord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.base.BindingPagingAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.OldHistoryItemBinding;
import cn.valtatra.reader.entity.bean.OldReadRecord;

import kotlin.Unit;

/**
 * Adapter for old history.
 */
public final class OldReadRecordAdapter extends BindingPagingAdapter<OldReadRecord, OldHistoryItemBinding> {
  public final Function1<OldReadRecord, Unit> callback;

  /**
   * Create a new OldReadRecordAdapter.
   *
   * @param callback invoked with the clicked history item.
   */
  public OldReadRecordAdapter(Function1<? super OldReadRecord,Unit> callback) {
    super(OldReadRecord.Companion.getDIFF_CALLBACK());
    Intrinsics.checkNotNullParameter(callback, "callback");
    // The narrowing cast is sound, because a function that accepts a supertype of OldReadRecord
    // also accepts OldReadRecord.
    this.callback = (Function1<OldReadRecord, Unit>)callback;
  }

  public static final void onItemClick(OldReadRecordAdapter adapter, OldReadRecord history, View view) {
    adapter.callback.invoke(history);
  }

  @Override
  public void bind(OldHistoryItemBinding binding, int position) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    OldReadRecord history = getItem(position);
    // When getItem yields no record for this position, the row is left as it was, without new data
    // or a new listener.
    if (history == null) return;
    binding.setHistory(history);
    // The lambda captures this row's record, and a later bind replaces the listener with one for
    // the new record.
    binding.getRoot().setOnClickListener(v -> onItemClick(this, history, v));
  }

  @Override
  public OldHistoryItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int argViewType) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Intrinsics.checkNotNullParameter(container, "container");
    // attachToParent is false, so the container only supplies layout parameters and the root is
    // not added to it here.
    OldHistoryItemBinding binding = OldHistoryItemBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    return binding;
  }

}
