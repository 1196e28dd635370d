/*
 * Holds typed references to the image view, the recycler and the spacer inside the image focus
 * layout, found once by id. Both inflate overloads inflate without attaching, add the root
 * themselves when asked, and pass it to bind. bind checks each required child in turn and throws
 * on the first id it cannot find.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class ImageFocusLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View spaceView;

    private ImageFocusLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull RecyclerView recycler,
            @NonNull View spaceView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recycler = recycler;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params for the root, and
        // the call returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.image_focus_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFocusLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the error path with id still holding
        // the id that failed. For example, if the recycler is absent, id is R.id.recycler when the
        // block is left.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.spaceView;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, otherwise this cast throws.
            return new ImageFocusLayoutBinding((ConstraintLayout) rootView, imageView, recycler,
                    spaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
