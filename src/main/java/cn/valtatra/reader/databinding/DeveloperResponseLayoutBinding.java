/*
 * Wraps a ConstraintLayout holding a progress indicator and a MarkdownView, looking both up by id
 * once so callers get direct references; inflate creates the layout and bind resolves the
 * children, failing at once if either is absent.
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

import br.tiagohm.markdownview.MarkdownView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DeveloperResponseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final MarkdownView markdownView;

  private DeveloperResponseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingBar, @NonNull MarkdownView markdownView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperResponseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so parent only supplies layout parameters; attaching
    // is done afterwards by addView when requested.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperResponseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id of the first view not
      // found; loadingBar is checked first.
      id = 2131296947;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131296968;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // rootView is cast, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new DeveloperResponseLayoutBinding((ConstraintLayout) rootView, loadingBar,
          markdownView);
    }
    // The id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
