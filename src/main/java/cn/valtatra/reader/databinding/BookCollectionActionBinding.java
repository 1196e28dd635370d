/*
 * Gives typed access to the four id-bearing views of R.layout.book_collection_action, whose root
 * is a ConstraintLayout. inflate builds the view tree without attaching it, adds it to the parent
 * when asked, then calls bind. bind looks up cover_layout, cover_recycler, cover_view and recycler
 * in that order and throws on the first one it cannot find.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class BookCollectionActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout coverLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView coverRecycler;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Only bind calls this, and only once each of the four views has been found.
     */
    private BookCollectionActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout coverLayout,
            @NonNull androidx.recyclerview.widget.RecyclerView coverRecycler,
            @NonNull com.google.android.material.imageview.ShapeableImageView coverView,
            @NonNull androidx.recyclerview.widget.RecyclerView recycler) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.coverRecycler = coverRecycler;
        this.coverView = coverView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookCollectionActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout params are not generated from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookCollectionActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as this layout's own root,
        // which bind needs; the parent only provides layout params until the view is added below.
        View root = inflater.inflate(cn.valtatra.reader.R.layout.book_collection_action, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookCollectionActionBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor; id still holds the last id tried, so
        // the error names it.
        missingId: {
            id = R.id.cover_layout;
            androidx.constraintlayout.widget.ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.cover_recycler;
            androidx.recyclerview.widget.RecyclerView coverRecycler = ViewBindings.findChildViewById(rootView, id);
            if (coverRecycler == null) {
                break missingId;
            }

            id = R.id.cover_view;
            com.google.android.material.imageview.ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.recycler;
            // recycler is looked up last, so it is reported only if all three cover views were
            // found.
            androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the root view has any
            // other type.
            return new BookCollectionActionBinding((ConstraintLayout) rootView, coverLayout, coverRecycler,
                    coverView, recycler);
        }
        // Gives a name like "cn.valtatra.reader:id/cover_view" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
