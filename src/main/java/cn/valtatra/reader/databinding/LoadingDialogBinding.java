/*
 * Gives typed access to the loading dialog layout: its root ConstraintLayout, a circular progress
 * indicator and two text views. Both inflate overloads end in bind, which looks up each required
 * child under the root once and builds the holder, after which the references do not change.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import cn.valtatra.reader.R;

/**
 * Immutable holder: the private constructor sets every reference once, so callers obtain instances
 * only through inflate or bind.
 */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator loadingBar;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView progressView;

    private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator loadingBar, @NonNull TextView messageView,
            @NonNull TextView progressView) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.messageView = messageView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with true LayoutInflater returns the
        // parent rather than the inflated view and bind would search the wrong tree. The parent
        // still supplies layout parameters, and the view is then added by hand. If attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // For example, if loading_bar is present but message_view is not, the second check exits
        // the block with id still holding R.id.message_view, so the exception names that view. The
        // final cast expects the root to be a ConstraintLayout.
        missingId: {
            id = R.id.loading_bar;
            CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.progress_view;
            TextView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            return new LoadingDialogBinding((ConstraintLayout) rootView, loadingBar, messageView,
                    progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
