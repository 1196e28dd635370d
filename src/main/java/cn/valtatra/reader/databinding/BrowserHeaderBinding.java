/*
 * Binds the browser_header layout, a ConstraintLayout with four text views, and offers three entry
 * points: inflate with no parent, inflate with an optional parent, and bind on a view that already
 * exists. bind looks up the four ids in a fixed order and throws a NullPointerException carrying
 * the resource name of the first id it cannot find. Otherwise it returns a holder whose fields
 * never change.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class BrowserHeaderBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baiduText;

  @NonNull
  public final TextView bookSourceText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView webdavText;

  private BrowserHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baiduText,
      @NonNull TextView bookSourceText, @NonNull TextView storageText,
      @NonNull TextView webdavText) {
    this.rootView = rootView;
    this.baiduText = baiduText;
    this.bookSourceText = bookSourceText;
    this.storageText = storageText;
    this.webdavText = webdavText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root here; adding it is left to the next lines.
    View root = inflater.inflate(R.layout.browser_header, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing: baidu_text is
    // checked first and webdav_text last.
    missingId: {
      id = R.id.baidu_text;
      TextView baiduText = ViewBindings.findChildViewById(rootView, id);
      if (baiduText == null) {
        break missingId;
      }

      id = R.id.book_source_text;
      TextView bookSourceText = ViewBindings.findChildViewById(rootView, id);
      if (bookSourceText == null) {
        break missingId;
      }

      id = R.id.storage_text;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.webdav_text;
      TextView webdavText = ViewBindings.findChildViewById(rootView, id);
      if (webdavText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all four views were found.
      return new BrowserHeaderBinding((ConstraintLayout) rootView, baiduText, bookSourceText,
          storageText, webdavText);
    }
    // id still holds the failed lookup, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
