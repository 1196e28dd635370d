/*
 * Exposes the views of data_manage_layout: a top bar, file type and file data texts,
 * cache-clearing and catalog-rebuilding buttons with tips, an image button, divider lines and two
 * constraint Groups. inflate builds the tree and passes it to bind. bind resolves all seventeen
 * child ids one after another and passes them to the private constructor in the same order. A
 * single missing id aborts binding with a NullPointerException naming that id, so every listed
 * view must stay in the layout for bind to succeed.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class DataManageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the element with this id must be a TextView or a subclass. The
   * generic lookup in bind is cast on assignment and throws ClassCastException for any other type.
   */
  @NonNull
  public final TextView browserImageButton;

  @NonNull
  public final TextView cacheDataLabel;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one shows or hides them together.
   */
  @NonNull
  public final Group catalogGroup;

  @NonNull
  public final TextView clearCacheButton;

  @NonNull
  public final TextView clearCacheTips;

  @NonNull
  public final TextView fileDataLabel;

  @NonNull
  public final TextView fileDataView;

  @NonNull
  public final TextView fileTypeLabel;

  @NonNull
  public final TextView fileTypeView;

  /**
   * Typed as plain View, so any element with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View imageBottomLineView;

  @NonNull
  public final Group imageGroup;

  @NonNull
  public final View imageTopLineView;

  @NonNull
  public final View rebuildCatalogBottomLineView;

  @NonNull
  public final TextView rebuildCatalogButton;

  @NonNull
  public final TextView rebuildCatalogTips;

  @NonNull
  public final View rebuildCatalogTopLineView;

  /**
   * TopBar is the app's own widget, so the layout must declare that class or a subclass under the
   * toolbar id.
   */
  @NonNull
  public final TopBar toolbar;

  /**
   * Receives the views in the same order bind resolves them. Adding a view means changing this
   * signature, the field list and the lookups and call in bind together.
   */
  private DataManageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserImageButton, @NonNull TextView cacheDataLabel,
      @NonNull Group catalogGroup, @NonNull TextView clearCacheButton,
      @NonNull TextView clearCacheTips, @NonNull TextView fileDataLabel,
      @NonNull TextView fileDataView, @NonNull TextView fileTypeLabel,
      @NonNull TextView fileTypeView, @NonNull View imageBottomLineView, @NonNull Group imageGroup,
      @NonNull View imageTopLineView, @NonNull View rebuildCatalogBottomLineView,
      @NonNull TextView rebuildCatalogButton, @NonNull TextView rebuildCatalogTips,
      @NonNull View rebuildCatalogTopLineView, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.browserImageButton = browserImageButton;
    this.cacheDataLabel = cacheDataLabel;
    this.catalogGroup = catalogGroup;
    this.clearCacheButton = clearCacheButton;
    this.clearCacheTips = clearCacheTips;
    this.fileDataLabel = fileDataLabel;
    this.fileDataView = fileDataView;
    this.fileTypeLabel = fileTypeLabel;
    this.fileTypeView = fileTypeView;
    this.imageBottomLineView = imageBottomLineView;
    this.imageGroup = imageGroup;
    this.imageTopLineView = imageTopLineView;
    this.rebuildCatalogBottomLineView = rebuildCatalogBottomLineView;
    this.rebuildCatalogButton = rebuildCatalogButton;
    this.rebuildCatalogTips = rebuildCatalogTips;
    this.rebuildCatalogTopLineView = rebuildCatalogTopLineView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The view is attached afterwards only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.data_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataManageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several ids are missing the error names the earliest
    // one; for example, browserImageButton is named before toolbar.
    missingId: {
      id = R.id.browserImageButton;
      TextView browserImageButton = ViewBindings.findChildViewById(rootView, id);
      if (browserImageButton == null) {
        break missingId;
      }

      id = R.id.cacheDataLabel;
      TextView cacheDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (cacheDataLabel == null) {
        break missingId;
      }

      id = R.id.catalogGroup;
      Group catalogGroup = ViewBindings.findChildViewById(rootView, id);
      if (catalogGroup == null) {
        break missingId;
      }

      id = R.id.clearCacheButton;
      TextView clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.clearCacheTips;
      TextView clearCacheTips = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTips == null) {
        break missingId;
      }

      id = R.id.fileDataLabel;
      TextView fileDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileDataLabel == null) {
        break missingId;
      }

      id = R.id.fileDataView;
      TextView fileDataView = ViewBindings.findChildViewById(rootView, id);
      if (fileDataView == null) {
        break missingId;
      }

      id = R.id.fileTypeLabel;
      TextView fileTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeLabel == null) {
        break missingId;
      }

      id = R.id.fileTypeView;
      TextView fileTypeView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeView == null) {
        break missingId;
      }

      id = R.id.imageBottomLineView;
      // Any element type with this id passes, since the variable is a plain View.
      View imageBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomLineView == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.imageTopLineView;
      View imageTopLineView = ViewBindings.findChildViewById(rootView, id);
      if (imageTopLineView == null) {
        break missingId;
      }

      id = R.id.rebuildCatalogBottomLineView;
      View rebuildCatalogBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogBottomLineView == null) {
        break missingId;
      }

      id = R.id.rebuildCatalogButton;
      TextView rebuildCatalogButton = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogButton == null) {
        break missingId;
      }

      id = R.id.rebuildCatalogTips;
      TextView rebuildCatalogTips = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogTips == null) {
        break missingId;
      }

      id = R.id.rebuildCatalogTopLineView;
      View rebuildCatalogTopLineView = ViewBindings.findChildViewById(rootView, id);
      if (rebuildCatalogTopLineView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views. The root must be a
      // ConstraintLayout for the cast.
      return new DataManageLayoutBinding((ConstraintLayout) rootView, browserImageButton,
          cacheDataLabel, catalogGroup, clearCacheButton, clearCacheTips, fileDataLabel,
          fileDataView, fileTypeLabel, fileTypeView, imageBottomLineView, imageGroup,
          imageTopLineView, rebuildCatalogBottomLineView, rebuildCatalogButton, rebuildCatalogTips,
          rebuildCatalogTopLineView, toolbar);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
