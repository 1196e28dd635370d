/*
 * Holds typed references to the views of read_finished_focus_layout: a summary ConstraintLayout
 * with its RecyclerView, a cover image, a spacer view, a summary text and a bold title. The
 * inflate methods inflate the layout, add it to a parent only when asked, and hand the new root to
 * bind. bind looks up each child by id and builds the holder only if all six are found; otherwise
 * it throws. The class holds no data and writes nothing to the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class ReadFinishedFocusLayoutBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout bookSummaryLayout;

@NonNull
public final RecyclerView bookSummaryRecycler;

@NonNull
public final ImageView coverImage;

@NonNull
public final View spaceView;

@NonNull
public final TextView summaryText;

@NonNull
public final BoldTextView titleText;

private ReadFinishedFocusLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout bookSummaryLayout, @NonNull RecyclerView bookSummaryRecycler,
        @NonNull ImageView coverImage, @NonNull View spaceView, @NonNull TextView summaryText,
        @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.bookSummaryLayout = bookSummaryLayout;
    this.bookSummaryRecycler = bookSummaryRecycler;
    this.coverImage = coverImage;
    this.spaceView = spaceView;
    this.summaryText = summaryText;
    this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static cn.valtatra.reader.databinding.ReadFinishedFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without any parent's layout params and is
    // not attached.
    return inflate(inflater, null, false);
}

@NonNull
public static cn.valtatra.reader.databinding.ReadFinishedFocusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is always inflated unattached and added afterwards. When attachToRoot is true,
    // root must be non-null, or the addView call throws NullPointerException.
    View root_ = inflater.inflate(R.layout.read_finished_focus_layout, root, false);
    if (attachToRoot) {
        root.addView(root_);
    }
    return bind(root_);
}

@NonNull
public static cn.valtatra.reader.databinding.ReadFinishedFocusLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so that when a lookup fails the exception names that
    // exact view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. A full success
    // returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
        id = R.id.book_summary_layout;
        ConstraintLayout bookSummaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (bookSummaryLayout == null) {
            break missingId;
        }
        id = R.id.book_summary_recycler;
        RecyclerView bookSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
        if (bookSummaryRecycler == null) {
            break missingId;
        }
        id = R.id.cover_image;
        ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            break missingId;
        }
        id = R.id.space_view;
        View spaceView = ViewBindings.findChildViewById(rootView, id);
        if (spaceView == null) {
            break missingId;
        }
        id = R.id.summary_text;
        TextView summaryText = ViewBindings.findChildViewById(rootView, id);
        if (summaryText == null) {
            break missingId;
        }
        id = R.id.title_text;
        BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
        return new ReadFinishedFocusLayoutBinding((ConstraintLayout) rootView, bookSummaryLayout,
                bookSummaryRecycler, coverImage, spaceView, summaryText, titleText);
    }
    // For example, if cover_image is absent, id still holds R.id.cover_image, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
