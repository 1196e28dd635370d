/*
 * View binding for a RelativeLayout screen with a circular progress indicator, a TopBar and a
 * QuickWebView. The inflate overloads inflate the layout unattached, attach it only on request,
 * and pass the root to bind. bind resolves the three children by id in order and builds the
 * binding only when all are present; otherwise it throws, naming the first missing view.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.QuickWebView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final TopBar toolbar;

  /**
   * Typed as the app's QuickWebView, so the view with this id in the layout must be that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QuickWebView webView;

  private ForumBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator loadingBar, @NonNull TopBar toolbar,
      @NonNull QuickWebView webView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the inflated
    // view itself, which bind needs.
    View root = inflater.inflate(2131493021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in the order loadingBar, toolbar, webView; the first null breaks out with
    // id still holding that view's id.
    missingId: {
      id = R.id.loadingBar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      QuickWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes bind received this layout's RelativeLayout root.
      return new ForumBinding((RelativeLayout) rootView, loadingBar, toolbar, webView);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
