/*
 * Holds the single WebView of the book source auth layout, whose root is a FlexLayout. inflate
 * inflates without attaching, adds the root to the parent if asked, and calls bind. bind throws a
 * NullPointerException naming the id if the WebView is absent.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexLayout;

public final class BookSourceAuthBinding implements ViewBinding {
  @NonNull
  private final FlexLayout rootView;

  @NonNull
  public final WebView webView;

  private BookSourceAuthBinding(@NonNull FlexLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FlexLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSourceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSourceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. Attaching is done explicitly afterwards, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.book_source_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSourceAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the error after the block names the missing view.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to FlexLayout, so it requires the layout root to be of that type.
      return new BookSourceAuthBinding((FlexLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
