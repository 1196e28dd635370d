/*
 * Holds typed references to the views of a grid item that shows a book collection, plus a bindable
 * BookCollection slot. The views are its cover layout, a recycler of covers and a bold name. The
 * inflate and bind overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which inflate or bind R.layout.book_grid_collection_item.
 * A subclass implements setBook to store into mBook, which getBook returns.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.book.BookCollection;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.ConstraintLoseFocusLayout;

@SuppressWarnings("deprecation")
public abstract class BookGridCollectionItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLoseFocusLayout coverLayout;
    @NonNull
    public final RecyclerView coverRecycler;
    @NonNull
    public final BoldTextView nameView;
    /**
     * Holds a BookCollection; getBook returns whatever the subclass's setBook last stored, or null
     * before any call.
     */
    @Bindable
    public BookCollection mBook;

    /**
     * The subclass must pass the three views in this order.
     */
    public BookGridCollectionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLoseFocusLayout coverLayout, RecyclerView coverRecycler,
        BoldTextView nameView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.coverLayout = coverLayout;
      this.coverRecycler = coverRecycler;
      this.nameView = nameView;
    }

    public abstract void setBook(@Nullable BookCollection book);

    @Nullable
    public BookCollection getBook() {
      return mBook;
    }

    @NonNull
    public static BookGridCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookGridCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent container is given, so the item is neither attached nor given a parent's layout
      // params.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookGridCollectionItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookGridCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate path ends here with the grid collection layout id.
      return ViewDataBinding.<BookGridCollectionItemBinding>inflateInternal(inflater, R.layout.book_grid_collection_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BookGridCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<BookGridCollectionItemBinding>inflateInternal(inflater, R.layout.book_grid_collection_item, null, false, component);
    }

    @Deprecated
    public static BookGridCollectionItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view came from the grid collection layout.
      return (BookGridCollectionItemBinding)bind(component, view, R.layout.book_grid_collection_item);
    }
  }
