/*
 * Gives typed access to the loading layout: a ConstraintLayout root holding a circular progress
 * indicator and a message text view. inflate creates the view tree and hands it to bind, which
 * resolves both children and fails fast with the resource name of the first one absent.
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

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator loadingBar;

    @NonNull
    public final TextView messageText;

    private LoadingLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator loadingBar, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own top view. The optional
        // addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Each lookup overwrites id before its check, so whenever control reaches the throw, id
        // holds the view that was not found. If message_text is missing, the error names
        // message_text.
        missingId: {
            id = R.id.loading_bar;
            CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingLayoutBinding((ConstraintLayout) rootView, loadingBar, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
