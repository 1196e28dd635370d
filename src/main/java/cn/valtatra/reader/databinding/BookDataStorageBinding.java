/*
 * Holds references to the views of a book storage screen: sixteen children that are mostly text
 * views, plus two Groups and a plain View, and a TopBar. inflate creates the tree, and bind
 * resolves all seventeen children by id in a fixed order before building the instance, so no field
 * is ever null afterwards. Any absent child ends bind with a NullPointerException naming the first
 * one missing in that order; a child of the wrong type ends it with a ClassCastException instead.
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

public final class BookDataStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageSpeedText;

  @NonNull
  public final TextView averageSpeedView;

  @NonNull
  public final TextView browserImageButton;

  @NonNull
  public final TextView cacheDataText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so that
   * set can be shown or hidden together.
   */
  @NonNull
  public final Group catalogGroup;

  @NonNull
  public final TextView clearCacheButton;

  @NonNull
  public final TextView clearCacheTips;

  /**
   * Looked up as a plain View, so any view type at this id is accepted.
   */
  @NonNull
  public final View editCoverBottomLine;

  @NonNull
  public final TextView editCoverButton;

  @NonNull
  public final TextView fileDataText;

  @NonNull
  public final TextView fileDataView;

  /**
   * Another Group; its visibility likewise carries over to all the views it references.
   */
  @NonNull
  public final Group imageGroup;

  @NonNull
  public final TextView readingTimeText;

  @NonNull
  public final TextView readingTimeView;

  @NonNull
  public final TextView rebuildCatalogButton;

  @NonNull
  public final TextView rebuildCatalogTips;

  /**
   * The lookup result is assigned to a TopBar, so the view at this id must be a TopBar or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TopBar toolbar;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private BookDataStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageSpeedText, @NonNull TextView averageSpeedView,
      @NonNull TextView browserImageButton, @NonNull TextView cacheDataText,
      @NonNull Group catalogGroup, @NonNull TextView clearCacheButton,
      @NonNull TextView clearCacheTips, @NonNull View editCoverBottomLine,
      @NonNull TextView editCoverButton, @NonNull TextView fileDataText,
      @NonNull TextView fileDataView, @NonNull Group imageGroup, @NonNull TextView readingTimeText,
      @NonNull TextView readingTimeView, @NonNull TextView rebuildCatalogButton,
      @NonNull TextView rebuildCatalogTips, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.averageSpeedText = averageSpeedText;
    this.averageSpeedView = averageSpeedView;
    this.browserImageButton = browserImageButton;
    this.cacheDataText = cacheDataText;
    this.catalogGroup = catalogGroup;
    this.clearCacheButton = clearCacheButton;
    this.clearCacheTips = clearCacheTips;
    this.editCoverBottomLine = editCoverBottomLine;
    this.editCoverButton = editCoverButton;
    this.fileDataText = fileDataText;
    this.fileDataView = fileDataView;
    this.imageGroup = imageGroup;
    this.readingTimeText = readingTimeText;
    this.readingTimeView = readingTimeView;
    this.rebuildCatalogButton = rebuildCatalogButton;
    this.rebuildCatalogTips = rebuildCatalogTips;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDataStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDataStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself; the parent still supplies
    // layout params.
    View root = inflater.inflate(2131492917, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDataStorageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a failed lookup leaves id naming the first missing view
    // in this order, from averageSpeedText through toolbar.
    missingId: {
      id = R.id.averageSpeedText;
      TextView averageSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedText == null) {
        break missingId;
      }

      id = R.id.averageSpeedView;
      TextView averageSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedView == null) {
        break missingId;
      }

      id = R.id.browserImageButton;
      TextView browserImageButton = ViewBindings.findChildViewById(rootView, id);
      if (browserImageButton == null) {
        break missingId;
      }

      id = R.id.cacheDataText;
      TextView cacheDataText = ViewBindings.findChildViewById(rootView, id);
      if (cacheDataText == null) {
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

      id = R.id.editCoverBottomLine;
      View editCoverBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (editCoverBottomLine == null) {
        break missingId;
      }

      id = R.id.editCoverButton;
      TextView editCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (editCoverButton == null) {
        break missingId;
      }

      id = R.id.fileDataText;
      TextView fileDataText = ViewBindings.findChildViewById(rootView, id);
      if (fileDataText == null) {
        break missingId;
      }

      id = R.id.fileDataView;
      TextView fileDataView = ViewBindings.findChildViewById(rootView, id);
      if (fileDataView == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.readingTimeText;
      TextView readingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeText == null) {
        break missingId;
      }

      id = R.id.readingTimeView;
      TextView readingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeView == null) {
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

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new BookDataStorageBinding((ConstraintLayout) rootView, averageSpeedText,
          averageSpeedView, browserImageButton, cacheDataText, catalogGroup, clearCacheButton,
          clearCacheTips, editCoverBottomLine, editCoverButton, fileDataText, fileDataView,
          imageGroup, readingTimeText, readingTimeView, rebuildCatalogButton, rebuildCatalogTips,
          toolbar);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
