/*
 * Declares the data-binding type for the baidu layout: a TopBar, a TextView named searchView and
 * two RecyclerViews. It has no layout variables, and a concrete subclass does the view mapping and
 * rebinding. The three plain factory methods forward to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads hand the layout ID to ViewDataBinding,
 * which inflates or binds and returns the matching subclass instance.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public abstract class BaiduBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final RecyclerView treeRecycler;

  /**
   * The local field count goes to ViewDataBinding, which sizes its tracking of observed fields
   * with it; the subclass passes 0.
   */
  public BaiduBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TextView searchView, TopBar toolbar, RecyclerView treeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.treeRecycler = treeRecycler;
  }

  @NonNull
  public static BaiduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaiduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduBinding>inflateInternal(inflater, R.layout.baidu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaiduBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaiduBinding>inflateInternal(inflater, R.layout.baidu, null, false, component);
  }

  @Deprecated
  public static BaiduBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from the baidu layout, since the layout ID
    // decides which binding class ViewDataBinding builds.
    return (BaiduBinding)bind(component, view, R.layout.baidu);
  }
}
