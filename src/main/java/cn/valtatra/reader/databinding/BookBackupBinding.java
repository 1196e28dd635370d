/*
 * Binds the book backup screen layout, which holds a toolbar, a RelativeLayout with the backup
 * text, and a RecyclerView under a ConstraintLayout root. Both inflate overloads lead into bind,
 * which checks each of the four children by ID and throws on the first missing one. A returned
 * binding therefore always has every field set.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class BookBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout container; backupText is looked up from the root, not from inside this
   * layout.
   */
  @NonNull
  public final RelativeLayout backupLayout;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private BookBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backupLayout, @NonNull TextView backupText,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.backupLayout = backupLayout;
    this.backupText = backupText;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_backup, parent, false);
    // Adding after a detached inflate keeps the returned view as the layout root; a null parent
    // here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookBackupBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its ID.
    int id;
    // After any break, id names the child that was absent, checked in the order backup_layout,
    // backup_text, recycler, toolbar.
    missingId: {
      id = R.id.backup_layout;
      RelativeLayout backupLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupLayout == null) {
        break missingId;
      }

      id = R.id.backup_text;
      TextView backupText = ViewBindings.findChildViewById(rootView, id);
      if (backupText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BookBackupBinding((ConstraintLayout) rootView, backupLayout, backupText, recycler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
