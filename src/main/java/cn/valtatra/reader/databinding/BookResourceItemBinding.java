/*
 * Declares the typed binding for a book resource row, holding an add-to-bookshelf text view, an
 * arrow image, a chapter text and a source text, plus the bound BookResource. All inflate and bind
 * overloads pass the same layout resource to the ViewDataBinding helpers, and the concrete
 * subclass does the data-to-view work. Callers inflate or bind a row, then call setResource to
 * show a resource.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.transcode.entity.BookResource;

public abstract class BookResourceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToBookshelfButton;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView sourceText;

  /**
   * Starts null and is replaced through setResource; getResource returns it as is.
   */
  @Bindable
  public BookResource mResource;

  public BookResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addToBookshelfButton, ImageView arrowView, TextView chapterText,
      TextView sourceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBookshelfButton = addToBookshelfButton;
    this.arrowView = arrowView;
    this.chapterText = chapterText;
    this.sourceText = sourceText;
  }

  /**
   * Implemented by the subclass, which records the value and queues a rebind rather than touching
   * views immediately.
   */
  public abstract void setResource(@Nullable BookResource resource);

  @Nullable
  public BookResource getResource() {
    return mResource;
  }

  /**
   * Uses the globally registered default component for adapters.
   */
  @NonNull
  public static BookResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads share one layout resource; the form without a parent never attaches.
   */
  @Deprecated
  @NonNull
  public static BookResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookResourceItemBinding>inflateInternal(inflater, 2131492937, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookResourceItemBinding>inflateInternal(inflater, 2131492937, root, attachToRoot, component);
  }

  /**
   * Binds an existing row view, such as a recycled one, without inflating again.
   */
  public static BookResourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource lets the helper pick the matching concrete binding class.
   */
  @Deprecated
  public static BookResourceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookResourceItemBinding)bind(component, view, 2131492937);
  }
}
