/*
 * Gives typed access to the polymeric_auth layout, whose root must be a FlexLayout holding a
 * WebView with id webView. Both inflate overloads end in bind. bind looks the WebView up and
 * either wraps the pair or throws a NullPointerException naming the missing id.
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

public final class PolymericAuthBinding implements ViewBinding {
  @NonNull
  private final FlexLayout rootView;

  @NonNull
  public final WebView webView;

  private PolymericAuthBinding(@NonNull FlexLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FlexLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolymericAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolymericAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; the parent
    // only supplies layout parameters, and the add is done by hand.
    View root = inflater.inflate(R.layout.polymeric_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolymericAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FlexLayout.
      return new PolymericAuthBinding((FlexLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
