/*
 * Gives typed access to the catalog-rebuild screen: a ConstraintLayout root holding a toolbar, a
 * rule edit field and label, a preview label and list, an action area with a rebuild button, and
 * two circular progress indicators. Both inflate overloads inflate the layout and then call bind,
 * and bind can also take a view inflated elsewhere. bind resolves the nine required children one
 * by one in declaration order and stops at the first missing one, so a returned binding never
 * holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DataRebuildCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final TextView rebuildCatalogButton;

  @NonNull
  public final CircularProgressIndicator rebuildingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText ruleEditText;

  @NonNull
  public final TextView ruleLabel;

  @NonNull
  public final TopBar toolbar;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private DataRebuildCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull CircularProgressIndicator loadingBar,
      @NonNull TextView previewLabel, @NonNull TextView rebuildCatalogButton,
      @NonNull CircularProgressIndicator rebuildingBar, @NonNull RecyclerView recycler,
      @NonNull EditText ruleEditText, @NonNull TextView ruleLabel, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.loadingBar = loadingBar;
    this.previewLabel = previewLabel;
    this.rebuildCatalogButton = rebuildCatalogButton;
    this.rebuildingBar = rebuildingBar;
    this.recycler = recycler;
    this.ruleEditText = ruleEditText;
    this.ruleLabel = ruleLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRebuildCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataRebuildCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below,
    // and passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.data_rebuild_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataRebuildCatalogBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report the id that was not found.
    int id;
    // Lookups run in a fixed order, and if two children are absent only the earlier one is
    // reported; for example, with loading_bar missing, the break comes right after the second
    // lookup and id still equals R.id.loading_bar.
    missingId: {
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.preview_label;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.rebuild_catalog_button;
      TextView rebuildCatalogButton = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogButton == null) {
        break missingId;
      }

      id = R.id.rebuilding_bar;
      CircularProgressIndicator rebuildingBar = ViewBindings.findChildViewById(rootView, id);
      if (rebuildingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rule_edit_text;
      EditText ruleEditText = ViewBindings.findChildViewById(rootView, id);
      if (ruleEditText == null) {
        break missingId;
      }

      id = R.id.rule_label;
      TextView ruleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ruleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all nine lookups have succeeded.
      return new DataRebuildCatalogBinding((ConstraintLayout) rootView, actionLayout, loadingBar,
          previewLabel, rebuildCatalogButton, rebuildingBar, recycler, ruleEditText, ruleLabel,
          toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
