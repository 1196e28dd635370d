/*
 * View binding for a ConstraintLayout row holding an ImageView and a TextView. inflate inflates
 * the layout without attaching it, adds it to the parent if asked, and passes the root to bind.
 * bind looks up both children by id and throws if either is absent.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class FamilyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView familyRemoveButton;

  @NonNull
  public final TextView familyText;

  private FamilyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView familyRemoveButton, @NonNull TextView familyText) {
    this.rootView = rootView;
    this.familyRemoveButton = familyRemoveButton;
    this.familyText = familyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout
    // parameters; attachment is done by addView below, which keeps the returned root as the
    // inflated view itself.
    View root = inflater.inflate(2131493018, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in order, and the first one not found breaks out of the block with id
    // still holding its resource.
    missingId: {
      id = R.id.familyRemoveButton;
      ImageView familyRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (familyRemoveButton == null) {
        break missingId;
      }

      id = R.id.familyText;
      TextView familyText = ViewBindings.findChildViewById(rootView, id);
      if (familyText == null) {
        break missingId;
      }

      // The root cast assumes the view passed to bind is the layout's ConstraintLayout root; any
      // other type throws ClassCastException.
      return new FamilyItemBinding((ConstraintLayout) rootView, familyRemoveButton, familyText);
    }
    // Reached only when a child is missing; the exception message carries that child's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
