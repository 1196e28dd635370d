/*
 * Gives typed access to the logout layout: a justified tips text, a logout text view and a TopBar
 * under a ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it
 * to a parent, then delegates to bind, which resolves all three children or throws.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

/**
 * Holds final references only, so a new instance is needed for every inflated layout.
 */
public final class LogoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JustifyTextView logoutTipsView;

    @NonNull
    public final TextView logoutView;

    @NonNull
    public final TopBar toolbar;

    private LogoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull JustifyTextView logoutTipsView, @NonNull TextView logoutView,
            @NonNull TopBar toolbar) {
        this.rootView = rootView;
        this.logoutTipsView = logoutTipsView;
        this.logoutView = logoutView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout's own root, which is what bind
        // needs to search. Attachment happens afterwards via addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // The checks run in the order logout_tips_view, logout_view, toolbar. For example, if only
        // toolbar is missing, the first two succeed and the error names toolbar. Each lookup's
        // declared type must match the widget in the layout.
        missingId: {
            id = R.id.logout_tips_view;
            JustifyTextView logoutTipsView = ViewBindings.findChildViewById(rootView, id);
            if (logoutTipsView == null) {
                break missingId;
            }

            id = R.id.logout_view;
            TextView logoutView = ViewBindings.findChildViewById(rootView, id);
            if (logoutView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LogoutBinding((ConstraintLayout) rootView, logoutTipsView, logoutView,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
