/*
 * Declares the typed surface of the book_source_repository_item data-binding layout: the nameText
 * view and a bindable repository variable of type ThirdAccount. The static inflate and bind
 * methods create instances through ViewDataBinding, which chooses the concrete subclass for the
 * layout. That subclass supplies setRepository and the binding pass that copies the variable into
 * the view. Overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.ThirdAccount;

public abstract class BookSourceRepositoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @Bindable
  public ThirdAccount mRepository;

  public BookSourceRepositoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * Implementations store the value in mRepository and request a rebind, so the text changes on
   * the next binding pass, not at once.
   */
  public abstract void setRepository(@Nullable ThirdAccount repository);

  @Nullable
  public ThirdAccount getRepository() {
    return mRepository;
  }

  @NonNull
  public static BookSourceRepositoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookSourceRepositoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the resulting root carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookSourceRepositoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookSourceRepositoryItemBinding>inflateInternal(inflater, R.layout.book_source_repository_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookSourceRepositoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookSourceRepositoryItemBinding>inflateInternal(inflater, R.layout.book_source_repository_item, root, attachToRoot, component);
  }

  public static BookSourceRepositoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookSourceRepositoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (BookSourceRepositoryItemBinding)bind(component, view, R.layout.book_source_repository_item);
  }
}
