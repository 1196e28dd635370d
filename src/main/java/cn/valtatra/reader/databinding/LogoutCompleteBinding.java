/*
 * Holds direct references to the three required views of the logout_complete layout (a tips text
 * view, a logout text view and a top bar) under its ConstraintLayout root. The private constructor
 * is called only from bind. Both inflate overloads inflate the layout and then pass the root to
 * bind. bind looks up each view by ID and fails fast with a NullPointerException naming the first
 * ID it cannot find. Callers use getRoot as the content view and reach the child views through the
 * public final fields.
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
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

public final class LogoutCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JustifyTextView logoutTipsView;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TopBar toolbar;

  private LogoutCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull JustifyTextView logoutTipsView, @NonNull TextView logoutView,
      @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.logoutTipsView = logoutTipsView;
    this.logoutView = logoutView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // while still returning the layout root, not the parent, which bind needs. When attachToParent
    // is true the root is added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.logout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutCompleteBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break out of the labelled block it still holds
    // the ID that failed. Lookups run in field order, so only the first missing view is reported;
    // for example, a missing logoutView means toolbar is never searched.
    int id;
    missingId: {
      id = R.id.logoutTipsView;
      JustifyTextView logoutTipsView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTipsView == null) {
        break missingId;
      }

      id = R.id.logoutView;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new LogoutCompleteBinding((ConstraintLayout) rootView, logoutTipsView, logoutView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
