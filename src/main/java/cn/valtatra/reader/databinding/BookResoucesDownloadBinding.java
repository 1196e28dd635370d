/*
 * Binds the book_resouces_download layout, whose ConstraintLayout root holds a circular loading
 * indicator, a message TextView and a TopBar. The static inflate methods create the view tree and
 * pass it to bind. bind resolves the three children by id and throws NullPointerException naming
 * the first one it cannot find.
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
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class BookResoucesDownloadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator loadingBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TopBar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked each view is non-null.
     */
    private BookResoucesDownloadBinding(@NonNull ConstraintLayout rootView,
        @NonNull CircularProgressIndicator loadingBar, @NonNull TextView messageText,
        @NonNull TopBar toolbar) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookResoucesDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookResoucesDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps one bind path for both attached and detached results; addView
        // handles attaching.
        View root = inflater.inflate(R.layout.book_resouces_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookResoucesDownloadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups go loading_bar, messageText, toolbar; breaking out leaves id set to the one that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.loading_bar;
            CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All three children exist here; the root must be a ConstraintLayout or this cast
            // throws.
            return new BookResoucesDownloadBinding((ConstraintLayout) rootView, loadingBar,
                messageText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
