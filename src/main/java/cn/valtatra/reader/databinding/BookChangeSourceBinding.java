/*
 * Holds typed references to the views of R.layout.book_change_source, with no binding expressions
 * involved. inflate creates the hierarchy and hands it to bind, which looks up each required child
 * by id in a fixed order and builds the instance only when all ten are found. The first lookup
 * that fails ends the search and becomes a NullPointerException naming that id. As a result, a
 * layout that drops or renames one of these ids fails at bind time rather than when the view is
 * first used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class BookChangeSourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView chapterText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final cn.valtatra.reader.widget.FlexLayout flexLayout;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator loadingBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout officialLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final cn.valtatra.reader.widget.TopBar toolbar;
    @NonNull
    public final cn.valtatra.reader.widget.BoldTextView usingLabel;

    /**
     * Private: instances come only from bind, after every view has been checked non-null.
     */
    private BookChangeSourceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
            @NonNull TextView chapterText, @NonNull TextView emptyText,
            @NonNull cn.valtatra.reader.widget.FlexLayout flexLayout,
            @NonNull com.google.android.material.progressindicator.LinearProgressIndicator loadingBar,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout officialLayout,
            @NonNull androidx.recyclerview.widget.RecyclerView recycler, @NonNull TextView sourceText,
            @NonNull cn.valtatra.reader.widget.TopBar toolbar,
            @NonNull cn.valtatra.reader.widget.BoldTextView usingLabel) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.chapterText = chapterText;
        this.emptyText = emptyText;
        this.flexLayout = flexLayout;
        this.loadingBar = loadingBar;
        this.officialLayout = officialLayout;
        this.recycler = recycler;
        this.sourceText = sourceText;
        this.toolbar = toolbar;
        this.usingLabel = usingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookChangeSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params generated from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookChangeSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent; the parent still supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(cn.valtatra.reader.R.layout.book_change_source, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookChangeSourceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the error path; id
        // is set before each lookup, so afterwards it names the view that was not found.
        missingId: {
            id = R.id.arrow_view;
            // findChildViewById searches beneath rootView and returns null when no view has this
            // id; a view of another type fails the implicit cast with ClassCastException.
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.chapter_text;
            TextView chapterText = ViewBindings.findChildViewById(rootView, id);
            if (chapterText == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.flex_layout;
            cn.valtatra.reader.widget.FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            com.google.android.material.progressindicator.LinearProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.official_layout;
            androidx.constraintlayout.widget.ConstraintLayout officialLayout = ViewBindings.findChildViewById(rootView, id);
            if (officialLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.source_text;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            cn.valtatra.reader.widget.TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.using_label;
            cn.valtatra.reader.widget.BoldTextView usingLabel = ViewBindings.findChildViewById(rootView, id);
            if (usingLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new BookChangeSourceBinding((ConstraintLayout) rootView, arrowView, chapterText,
                    emptyText, flexLayout, loadingBar, officialLayout, recycler, sourceText, toolbar,
                    usingLabel);
        }
        // The full resource name, for example "cn.valtatra.reader:id/toolbar", so the message
        // identifies the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookup order decides the message: if both arrow_view and toolbar are absent, only
        // arrow_view is reported, because it is looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
