/*
 * Holds the views of the book_rank_detail layout: an empty-state text, a FlexLayout, a circular
 * loading indicator, a RecyclerView and a TopBar under a ConstraintLayout root. inflate builds the
 * tree without attaching it, optionally adds it to the parent, then bind collects each child by
 * id. A binding object exists only if all five children are found.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class BookRankDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FlexLayout flexLayout;

    /**
     * Looked up under the layout id loading_bar, unlike the camel-case ids of the other views.
     */
    @NonNull
    public final CircularProgressIndicator loadingBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TopBar toolbar;

    private BookRankDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
        @NonNull FlexLayout flexLayout, @NonNull CircularProgressIndicator loadingBar,
        @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.flexLayout = flexLayout;
        this.loadingBar = loadingBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRankDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; addView below is what
        // attaches it.
        View root = inflater.inflate(R.layout.book_rank_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run emptyText, flexLayout, loading_bar, recycler, toolbar, and the first one absent
     * is the one named in the exception.
     */
    @NonNull
    public static BookRankDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.flexLayout;
            FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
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

            // Reached only when all five lookups succeeded; the root cast requires a
            // ConstraintLayout.
            return new BookRankDetailBinding((ConstraintLayout) rootView, emptyText, flexLayout,
                loadingBar, recycler, toolbar);
        }
        // id still holds the value from the lookup that broke out, and getResourceName gives its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
