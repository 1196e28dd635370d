/*
 * Binds the book_polymerice_source layout for direct view access, without data variables. bind
 * looks up seventeen required child views in a fixed order. It either returns a binding that holds
 * all of them plus the root ConstraintLayout, or throws naming the first one it could not find.
 * The views form a toolbar, a nested scroll view and three parallel sections (authorized,
 * unauthorized and other), each made of a label, a RecyclerView, a Group, and a top and a bottom
 * line view. inflate only builds the view tree and hands its root to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class BookPolymericeSourceBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View authorizedBottomLine;

    /**
     * A constraint-layout Group; changing its visibility changes that of every view it references
     * in the layout.
     */
    @NonNull
    public final Group authorizedGroup;

    @NonNull
    public final TextView authorizedLabel;

    @NonNull
    public final RecyclerView authorizedRecycler;

    @NonNull
    public final View authorizedTopLine;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final View otherBottomLine;

    /**
     * Plays the same role as authorizedGroup, for the other section.
     */
    @NonNull
    public final Group otherGroup;

    @NonNull
    public final TextView otherLabel;

    @NonNull
    public final RecyclerView otherRecycler;

    @NonNull
    public final View otherTopLine;

    @NonNull
    public final TopBar toolbar;

    @NonNull
    public final View unauthorizedBottomLine;

    @NonNull
    public final Group unauthorizedGroup;

    @NonNull
    public final TextView unauthorizedLabel;

    @NonNull
    public final RecyclerView unauthorizedRecycler;

    @NonNull
    public final View unauthorizedTopLine;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BookPolymericeSourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull View authorizedBottomLine, @NonNull Group authorizedGroup,
            @NonNull TextView authorizedLabel, @NonNull RecyclerView authorizedRecycler,
            @NonNull View authorizedTopLine, @NonNull NestedScrollView nestedScrollView,
            @NonNull View otherBottomLine, @NonNull Group otherGroup, @NonNull TextView otherLabel,
            @NonNull RecyclerView otherRecycler, @NonNull View otherTopLine,
            @NonNull TopBar toolbar, @NonNull View unauthorizedBottomLine,
            @NonNull Group unauthorizedGroup, @NonNull TextView unauthorizedLabel,
            @NonNull RecyclerView unauthorizedRecycler, @NonNull View unauthorizedTopLine) {
        this.rootView = rootView;
        this.authorizedBottomLine = authorizedBottomLine;
        this.authorizedGroup = authorizedGroup;
        this.authorizedLabel = authorizedLabel;
        this.authorizedRecycler = authorizedRecycler;
        this.authorizedTopLine = authorizedTopLine;
        this.nestedScrollView = nestedScrollView;
        this.otherBottomLine = otherBottomLine;
        this.otherGroup = otherGroup;
        this.otherLabel = otherLabel;
        this.otherRecycler = otherRecycler;
        this.otherTopLine = otherTopLine;
        this.toolbar = toolbar;
        this.unauthorizedBottomLine = unauthorizedBottomLine;
        this.unauthorizedGroup = unauthorizedGroup;
        this.unauthorizedLabel = unauthorizedLabel;
        this.unauthorizedRecycler = unauthorizedRecycler;
        this.unauthorizedTopLine = unauthorizedTopLine;
    }

    /**
     * Returns the same root on every call; this is the view a caller adds to the screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookPolymericeSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookPolymericeSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching and adds the root by hand below, so
        // the parent still supplies layout parameters while bind receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.book_polymerice_source, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookPolymericeSourceBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out,
        // id still names the missing view; lookups stop at the first miss.
        missingId: {
            id = R.id.authorized_bottom_line;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself.
            View authorizedBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (authorizedBottomLine == null) {
                break missingId;
            }

            id = R.id.authorized_group;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id but of another class throws ClassCastException instead of breaking out.
            Group authorizedGroup = ViewBindings.findChildViewById(rootView, id);
            if (authorizedGroup == null) {
                break missingId;
            }

            id = R.id.authorized_label;
            TextView authorizedLabel = ViewBindings.findChildViewById(rootView, id);
            if (authorizedLabel == null) {
                break missingId;
            }

            id = R.id.authorized_recycler;
            RecyclerView authorizedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (authorizedRecycler == null) {
                break missingId;
            }

            id = R.id.authorized_top_line;
            View authorizedTopLine = ViewBindings.findChildViewById(rootView, id);
            if (authorizedTopLine == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.other_bottom_line;
            View otherBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (otherBottomLine == null) {
                break missingId;
            }

            id = R.id.other_group;
            Group otherGroup = ViewBindings.findChildViewById(rootView, id);
            if (otherGroup == null) {
                break missingId;
            }

            id = R.id.other_label;
            TextView otherLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherLabel == null) {
                break missingId;
            }

            id = R.id.other_recycler;
            RecyclerView otherRecycler = ViewBindings.findChildViewById(rootView, id);
            if (otherRecycler == null) {
                break missingId;
            }

            id = R.id.other_top_line;
            View otherTopLine = ViewBindings.findChildViewById(rootView, id);
            if (otherTopLine == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.unauthorized_bottom_line;
            View unauthorizedBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedBottomLine == null) {
                break missingId;
            }

            id = R.id.unauthorized_group;
            Group unauthorizedGroup = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedGroup == null) {
                break missingId;
            }

            id = R.id.unauthorized_label;
            TextView unauthorizedLabel = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedLabel == null) {
                break missingId;
            }

            id = R.id.unauthorized_recycler;
            RecyclerView unauthorizedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedRecycler == null) {
                break missingId;
            }

            id = R.id.unauthorized_top_line;
            View unauthorizedTopLine = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedTopLine == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new BookPolymericeSourceBinding((ConstraintLayout) rootView,
                    authorizedBottomLine, authorizedGroup, authorizedLabel, authorizedRecycler,
                    authorizedTopLine, nestedScrollView, otherBottomLine, otherGroup, otherLabel,
                    otherRecycler, otherTopLine, toolbar, unauthorizedBottomLine, unauthorizedGroup,
                    unauthorizedLabel, unauthorizedRecycler, unauthorizedTopLine);
        }
        // The resource name has the form package:type/name, e.g. cn.valtatra.reader:id/toolbar for
        // a missing toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name tells the caller which required view
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
