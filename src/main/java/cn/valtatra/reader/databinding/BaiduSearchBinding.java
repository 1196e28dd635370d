/*
 * Data-binding type for the baidu_search layout: a TopBar, an EditText named searchView, an image
 * button named searchClearView, a RecyclerView and a TextView named emptyView. It declares no
 * variables. The plain factories forward to the deprecated overloads with DataBindingUtil's
 * default component. Those overloads pass the layout ID to ViewDataBinding to inflate or bind, and
 * return the concrete binding for that layout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public abstract class BaiduSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatImageButton searchClearView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TopBar toolbar;

  public BaiduSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recycler, AppCompatImageButton searchClearView,
      EditText searchView, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.searchClearView = searchClearView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BaiduSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the component DataBindingUtil supplies by default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaiduSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduSearchBinding>inflateInternal(inflater, R.layout.baidu_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaiduSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaiduSearchBinding>inflateInternal(inflater, R.layout.baidu_search, null, false, component);
  }

  @Deprecated
  public static BaiduSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from baidu_search, because the layout ID decides
    // which binding type ViewDataBinding creates.
    return (BaiduSearchBinding)bind(component, view, R.layout.baidu_search);
  }
}
