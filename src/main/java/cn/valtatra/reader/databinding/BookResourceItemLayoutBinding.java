/*
 * Declares the typed binding for a second book resource row layout, in which the add-to-bookshelf
 * control is an ImageView and there is no arrow view, alongside chapter and source texts and the
 * bound BookResource. Every inflate and bind overload hands the same layout resource to the
 * ViewDataBinding helpers, and the concrete subclass writes the resource's fields into the views.
 * Callers inflate or bind, then call setResource.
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

public abstract class BookResourceItemLayoutBinding extends ViewDataBinding {
  /**
   * An ImageView here, unlike the text view of the same name in BookResourceItemBinding, so the
   * two bindings cannot share code that touches this field.
   */
  @NonNull
  public final ImageView addToBookshelfButton;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView sourceText;

  /**
   * Null until setResource is called; getResource returns it unchanged.
   */
  @Bindable
  public BookResource mResource;

  public BookResourceItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addToBookshelfButton, TextView chapterText,
      TextView sourceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBookshelfButton = addToBookshelfButton;
    this.chapterText = chapterText;
    this.sourceText = sourceText;
  }

  /**
   * The subclass stores the value and requests a rebind; views update on the next executeBindings.
   */
  public abstract void setResource(@Nullable BookResource resource);

  @Nullable
  public BookResource getResource() {
    return mResource;
  }

  /**
   * Relies on the app's default binding component.
   */
  @NonNull
  public static BookResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads use one layout resource; the form without a parent never attaches.
   */
  @Deprecated
  @NonNull
  public static BookResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookResourceItemLayoutBinding>inflateInternal(inflater, 2131492938, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookResourceItemLayoutBinding>inflateInternal(inflater, 2131492938, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view without inflating, as for a recycled row.
   */
  public static BookResourceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookResourceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookResourceItemLayoutBinding)bind(component, view, 2131492938);
  }
}
