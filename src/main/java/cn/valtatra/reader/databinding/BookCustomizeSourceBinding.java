/*
 * Holds typed references to the views of the book_customize_source layout: a recycler, an
 * empty-state text, a flex layout, and a bottom action bar with copy and file buttons. inflate
 * builds the view tree and hands it to bind. bind resolves each required child by id and creates
 * the holder only when all six are found. Callers keep the returned object and reach the views
 * through its final fields, with getRoot giving the ConstraintLayout root.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;

public final class BookCustomizeSourceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomActionLayout;

    @NonNull
    public final BoldTextView copyButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final BoldTextView fileButton;

    @NonNull
    public final FlexLayout flexLayout;

    @NonNull
    public final RecyclerView recycler;

    private BookCustomizeSourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomActionLayout, @NonNull BoldTextView copyButton,
            @NonNull TextView emptyText, @NonNull BoldTextView fileButton,
            @NonNull FlexLayout flexLayout, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.bottomActionLayout = bottomActionLayout;
        this.copyButton = copyButton;
        this.emptyText = emptyText;
        this.fileButton = fileButton;
        this.flexLayout = flexLayout;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookCustomizeSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookCustomizeSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, the root is added to
        // parent afterwards with addView, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.book_customize_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookCustomizeSourceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id naming the first view not found; lookups run in field order and stop at the
        // first miss.
        missingId: {
            id = R.id.bottom_action_layout;
            ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionLayout == null) {
                break missingId;
            }

            id = R.id.copy_button;
            BoldTextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.file_button;
            BoldTextView fileButton = ViewBindings.findChildViewById(rootView, id);
            if (fileButton == null) {
                break missingId;
            }

            id = R.id.flexLayout;
            FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; calling bind on any other view
            // type throws ClassCastException here.
            return new BookCustomizeSourceBinding((ConstraintLayout) rootView, bottomActionLayout,
                    copyButton, emptyText, fileButton, flexLayout, recycler);
        }
        // getResourceName turns the missing id into its full resource name for the message; for
        // example, a layout lacking the copy button reports the copy_button name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
