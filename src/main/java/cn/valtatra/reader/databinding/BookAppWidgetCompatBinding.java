/*
 * Holds direct references to the views of the book_app_widget_compat layout, whose root is a
 * RelativeLayout with author, image, progress, time and title children. Both inflate overloads
 * inflate the layout detached. They add it to the parent only on request, then hand the view to
 * bind. bind looks up each child by id and builds the instance through the private constructor,
 * throwing if any child is absent. Every field is final and set once, so one binding always
 * describes exactly one inflated view tree.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class BookAppWidgetCompatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetAuthor;

  @NonNull
  public final ImageView appwidgetImage;

  /**
   * The same object as rootView, because bind casts the root view itself into this slot instead of
   * looking it up by id.
   */
  @NonNull
  public final RelativeLayout appwidgetLayout;

  @NonNull
  public final TextView appwidgetProgress;

  @NonNull
  public final TextView appwidgetTime;

  @NonNull
  public final TextView appwidgetTitle;

  private BookAppWidgetCompatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetAuthor, @NonNull ImageView appwidgetImage,
      @NonNull RelativeLayout appwidgetLayout, @NonNull TextView appwidgetProgress,
      @NonNull TextView appwidgetTime, @NonNull TextView appwidgetTitle) {
    this.rootView = rootView;
    this.appwidgetAuthor = appwidgetAuthor;
    this.appwidgetImage = appwidgetImage;
    this.appwidgetLayout = appwidgetLayout;
    this.appwidgetProgress = appwidgetProgress;
    this.appwidgetTime = appwidgetTime;
    this.appwidgetTitle = appwidgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root the binding was built on, which bind has already checked is a
    // RelativeLayout through its cast.
    return rootView;
  }

  @NonNull
  public static BookAppWidgetCompatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the view comes back detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAppWidgetCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root rather than the parent,
    // so bind always receives the RelativeLayout. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_app_widget_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAppWidgetCompatBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A labelled block works as a jump to the error path: every failed lookup breaks out with id
    // still holding the failing id, and success returns from inside, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.appwidget_author;
      TextView appwidgetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetAuthor == null) {
        break missingId;
      }

      id = R.id.appwidget_image;
      ImageView appwidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException before the
      // remaining lookups run.
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

      id = R.id.appwidget_progress;
      TextView appwidgetProgress = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetProgress == null) {
        break missingId;
      }

      id = R.id.appwidget_time;
      TextView appwidgetTime = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTime == null) {
        break missingId;
      }

      id = R.id.appwidget_title;
      TextView appwidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTitle == null) {
        break missingId;
      }

      return new BookAppWidgetCompatBinding((RelativeLayout) rootView, appwidgetAuthor,
          appwidgetImage, appwidgetLayout, appwidgetProgress, appwidgetTime, appwidgetTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
