/*
 * Gives typed access to the loading dialog layout variant that pairs an alert message text view
 * with a linear progress indicator under a ConstraintLayout root. Inflation and binding follow the
 * same order: inflate without attaching, optionally add to the parent, then resolve both children
 * in bind.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import cn.valtatra.reader.R;

public final class LoadingDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alertMessageText;

    @NonNull
    public final LinearProgressIndicator loadingBar;

    private LoadingDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView alertMessageText, @NonNull LinearProgressIndicator loadingBar) {
        this.rootView = rootView;
        this.alertMessageText = alertMessageText;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that root stays the inflated layout and not the parent.
        // Passing attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Looks up alert_message_text before loading_bar. If both are missing, only
        // alert_message_text is reported, because the first failed check exits the block.
        missingId: {
            id = R.id.alert_message_text;
            TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
            if (alertMessageText == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            LinearProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException rather
            // than the missing-view error.
            return new LoadingDialogLayoutBinding((ConstraintLayout) rootView, alertMessageText,
                    loadingBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
