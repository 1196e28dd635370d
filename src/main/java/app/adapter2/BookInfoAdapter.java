/*
 * Shows BookInfo items in a list, one BookInfoItemBinding row per item, with rows diffed by
 * BookInfo's DIFF_CALLBACK. createBinding inflates a row without attaching it. bind gives the item
 * to the layout's data binding and sets a click listener. A click goes through onItemClick to the
 * callback passed at construction.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookInfoItemBinding;
import cn.valtatra.reader.entity.bean.BookInfo;

import ui.base.BindingListAdapter;

public final class BookInfoAdapter extends BindingListAdapter<BookInfo, BookInfoItemBinding> {
   public final Function1<BookInfo, Unit> callback;

   public BookInfoAdapter(Function1<? super BookInfo, Unit> callback) {
      super(BookInfo.Companion.getDIFF_CALLBACK());
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The cast is sound: a function that accepts BookInfo or any supertype of it can always be
      // invoked with a BookInfo.
      this.callback = (Function1<BookInfo, Unit>) callback;
   }

   public static final void onItemClick(BookInfoAdapter adapter, BookInfo data, View view) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(data, "data");
      adapter.callback.invoke(data);
   }

   @Override
   public void bind(BookInfoItemBinding binding, BookInfo data, int position) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(data, "data");
      binding.setBook(data);
      // The listener is replaced on every bind, so a recycled row reports the item it shows now,
      // not the one it was first bound to.
      binding.getRoot().setOnClickListener(it -> onItemClick(this, data, it));
   }

   @Override
   public BookInfoItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // Passing false leaves adding the row to the container to the caller.
      BookInfoItemBinding inflate = BookInfoItemBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
      return inflate;
   }
}
