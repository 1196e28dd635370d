/*
 * Binds the baidu_file_tree_item layout, whose root is itself a TextView with no children to find,
 * so bind only wraps the root. The inflate overloads inflate unattached, add the view to the
 * parent on request and delegate to bind.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.R;

public final class BaiduFileTreeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BaiduFileTreeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduFileTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduFileTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baidu_file_tree_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduFileTreeItemBinding bind(@NonNull View rootView) {
    // A null root fails right away with a NullPointerException naming rootView, and a root that is
    // not a TextView fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaiduFileTreeItemBinding((TextView) rootView);
  }
}
