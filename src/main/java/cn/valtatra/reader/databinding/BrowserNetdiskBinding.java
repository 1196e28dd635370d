/*
 * Binds the browser_netdisk layout: two BoldTextView entries and a TopBar under a ConstraintLayout
 * root. inflate creates the tree, optionally attaches it to parent, and passes it to bind. bind
 * finds each required view or throws a NullPointerException naming the missing id.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

public final class BrowserNetdiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView baiduNetDiskView;

  /**
   * The view with id toolbar in this layout must be a TopBar, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final BoldTextView webdavView;

  private BrowserNetdiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView baiduNetDiskView, @NonNull TopBar toolbar,
      @NonNull BoldTextView webdavView) {
    this.rootView = rootView;
    this.baiduNetDiskView = baiduNetDiskView;
    this.toolbar = toolbar;
    this.webdavView = webdavView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params for the root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.browser_netdisk, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserNetdiskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order baidu_net_disk_view, toolbar, webdav_view, so the first
    // missing one in that order is the one reported.
    missingId: {
      id = R.id.baidu_net_disk_view;
      BoldTextView baiduNetDiskView = ViewBindings.findChildViewById(rootView, id);
      if (baiduNetDiskView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webdav_view;
      BoldTextView webdavView = ViewBindings.findChildViewById(rootView, id);
      if (webdavView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BrowserNetdiskBinding((ConstraintLayout) rootView, baiduNetDiskView, toolbar,
          webdavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
