/*
 * View binding for the catalog rebuild screen: it inflates rebuild_catalog_layout, looks up nine
 * child views by id and holds them with the root ConstraintLayout as final fields. Both inflate
 * forms end in bind, which checks each required view in a fixed order and fails on the first one
 * that is absent. No state is kept beyond these view references.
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

/**
 * Reader rebuild catalog binding.
 */
public final class RebuildCatalogLayoutBinding implements ViewBinding {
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

  private RebuildCatalogLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static RebuildCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebuildCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params; adding
    // the view afterwards means parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.rebuild_catalog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebuildCatalogLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on break, it still names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the exception below;
    // only a complete set of nine views returns normally.
    missingId: {
      id = R.id.actionLayout;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.rebuildCatalogButton;
      TextView rebuildCatalogButton = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogButton == null) {
        break missingId;
      }

      id = R.id.rebuildingBar;
      CircularProgressIndicator rebuildingBar = ViewBindings.findChildViewById(rootView, id);
      if (rebuildingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.ruleEditText;
      EditText ruleEditText = ViewBindings.findChildViewById(rootView, id);
      if (ruleEditText == null) {
        break missingId;
      }

      id = R.id.ruleLabel;
      TextView ruleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ruleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new RebuildCatalogLayoutBinding((ConstraintLayout) rootView, actionLayout,
          loadingBar, previewLabel, rebuildCatalogButton, rebuildingBar, recycler, ruleEditText,
          ruleLabel, toolbar);
    }
    // Example: if recycler is absent, id still holds R.id.recycler and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
