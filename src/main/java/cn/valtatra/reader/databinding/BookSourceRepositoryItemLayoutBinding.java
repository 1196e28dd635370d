/*
 * Typed entry point for the book_source_repository_item_layout data-binding layout. It exposes
 * nameText and a bindable ThirdAccount variable named repository. The inflate and bind factories
 * go through ViewDataBinding, which creates the concrete subclass for this layout id. That
 * subclass implements setRepository and copies the value into nameText on each binding pass. Calls
 * without a component use DataBindingUtil's default component.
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

public abstract class BookSourceRepositoryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @Bindable
  public ThirdAccount mRepository;

  public BookSourceRepositoryItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * Implementations store the value and schedule a rebind rather than touching nameText directly.
   */
  public abstract void setRepository(@Nullable ThirdAccount repository);

  @Nullable
  public ThirdAccount getRepository() {
    return mRepository;
  }

  @NonNull
  public static BookSourceRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookSourceRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookSourceRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookSourceRepositoryItemLayoutBinding>inflateInternal(inflater, R.layout.book_source_repository_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookSourceRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookSourceRepositoryItemLayoutBinding>inflateInternal(inflater, R.layout.book_source_repository_item_layout, root, attachToRoot, component);
  }

  public static BookSourceRepositoryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookSourceRepositoryItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved from this layout id, and the cast narrows the general
    // ViewDataBinding result to this type.
    return (BookSourceRepositoryItemLayoutBinding)bind(component, view, R.layout.book_source_repository_item_layout);
  }
}
