/*
 * Lists recent search strings, one SearchRecentItemBinding row each, with rows diffed by
 * DiffCallbacks.stringCallback. A tapped string is handed to the callback supplied at
 * construction. createBinding inflates a row unattached, and bind writes the text into
 * searchRecentView and sets a click listener that goes through onItemClick.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.SearchRecentItemBinding;

import app.ui.DiffCallbacks;

import ui.base.BindingListAdapter;

public final class SearchRecentAdapter extends BindingListAdapter<String, SearchRecentItemBinding> {
   public final Function1<String, Unit> callback;

   public SearchRecentAdapter(Function1<? super String, Unit> callback) {
      super(DiffCallbacks.stringCallback());
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The cast is sound because a function accepting String or a supertype can always take a
      // String.
      this.callback = (Function1<String, Unit>) callback;
   }

   @Override
   public SearchRecentItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      SearchRecentItemBinding binding = SearchRecentItemBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
      return binding;
   }

   public static final void onItemClick(SearchRecentAdapter adapter, String data, View view) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(data, "data");
      adapter.callback.invoke(data);
   }

   @Override
   public void bind(SearchRecentItemBinding binding, String data, int position) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(data, "data");
      binding.searchRecentView.setText(data);
      // The listener is set anew on each bind, so a recycled row reports the string it currently
      // shows.
      binding.getRoot().setOnClickListener(it -> onItemClick(this, data, it));
   }
}
