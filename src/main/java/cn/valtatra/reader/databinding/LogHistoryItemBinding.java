/*
 * Holds the two text views of the log history item layout, history text and time text, under a
 * ConstraintLayout root. Construction goes through inflate or bind, and bind refuses to build the
 * holder unless both views exist.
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

public final class LogHistoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView historyText;

    @NonNull
    public final TextView timeText;

    private LogHistoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView historyText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.historyText = historyText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the returned root is the item itself. It is attached
        // only when attachToParent is set, and parent must then be non-null.
        View root = inflater.inflate(R.layout.log_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogHistoryItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // history_text is checked first, then time_text. The first absent view is the one named in
        // the exception, and nothing is constructed in that case.
        missingId: {
            id = R.id.history_text;
            TextView historyText = ViewBindings.findChildViewById(rootView, id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout.
            return new LogHistoryItemBinding((ConstraintLayout) rootView, historyText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
