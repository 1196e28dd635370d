/*
 * Gives typed access to the environment screen's four text views, an EditText and a top bar, all
 * under a ConstraintLayout root. inflate loads the manage_environment layout and passes the root
 * to bind. bind resolves the six views in declaration order and stops at the first absent one,
 * throwing a NullPointerException with that view's resource name. The private constructor runs
 * only after every lookup succeeds, so code holding a binding never needs to null-check its views.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class ManageEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name matches the view ID R.id.UserEnvironmentView that bind looks up.
   */
  @NonNull
  public final TextView UserEnvironmentView;

  @NonNull
  public final TextView builtInMainView;

  @NonNull
  public final TextView builtInTestView;

  @NonNull
  public final TextView builtInView;

  @NonNull
  public final EditText editEnvironmentView;

  @NonNull
  public final TopBar toolbar;

  private ManageEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView UserEnvironmentView, @NonNull TextView builtInMainView,
      @NonNull TextView builtInTestView, @NonNull TextView builtInView,
      @NonNull EditText editEnvironmentView, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.UserEnvironmentView = UserEnvironmentView;
    this.builtInMainView = builtInMainView;
    this.builtInTestView = builtInTestView;
    this.builtInView = builtInView;
    this.editEnvironmentView = editEnvironmentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added explicitly. This way the parent provides layout
    // parameters and the inflater returns the layout root, which bind needs. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.manage_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageEnvironmentBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, so a break leaves it pointing at the missing
    // view. For example, if editEnvironmentView is absent, id equals R.id.editEnvironmentView and
    // toolbar is never searched.
    int id;
    missingId: {
      id = R.id.UserEnvironmentView;
      TextView UserEnvironmentView = ViewBindings.findChildViewById(rootView, id);
      if (UserEnvironmentView == null) {
        break missingId;
      }

      id = R.id.builtInMainView;
      TextView builtInMainView = ViewBindings.findChildViewById(rootView, id);
      if (builtInMainView == null) {
        break missingId;
      }

      id = R.id.builtInTestView;
      TextView builtInTestView = ViewBindings.findChildViewById(rootView, id);
      if (builtInTestView == null) {
        break missingId;
      }

      id = R.id.builtInView;
      TextView builtInView = ViewBindings.findChildViewById(rootView, id);
      if (builtInView == null) {
        break missingId;
      }

      id = R.id.editEnvironmentView;
      EditText editEnvironmentView = ViewBindings.findChildViewById(rootView, id);
      if (editEnvironmentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the root view is a
      // ConstraintLayout, and the arguments follow the constructor's parameter order.
      return new ManageEnvironmentBinding((ConstraintLayout) rootView, UserEnvironmentView,
          builtInMainView, builtInTestView, builtInView, editEnvironmentView, toolbar);
    }
    // Shared failure path for every break; getResourceName makes the message show the view's
    // resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
