/*
 * Binds the baidu_authorization layout, whose root is a FlexLayout containing a WebView. The
 * inflate overloads inflate it and delegate to bind. bind finds the web_view child and, if it is
 * absent, throws a NullPointerException naming that ID.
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

public final class BaiduAuthorizationBinding implements ViewBinding {
  @NonNull
  private final FlexLayout rootView;

  @NonNull
  public final WebView webView;

  private BaiduAuthorizationBinding(@NonNull FlexLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FlexLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.baidu_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FlexLayout; any other root type fails on this cast.
      return new BaiduAuthorizationBinding((FlexLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
