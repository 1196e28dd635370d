package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.valtatra.reader.R;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of home: the navigation host, and the overlay and its background that dim the
 * screen behind a dialog.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostContainer;

    @NonNull
    public final View overlayBackgroundView;

    @NonNull
    public final BlurView overlayView;

    private HomeBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostContainer, @NonNull View overlayBackgroundView, @NonNull BlurView overlayView) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
        this.overlayBackgroundView = overlayBackgroundView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav_host_container;
            FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHostContainer == null) {
                break missingId;
            }

            id = R.id.overlay_background_view;
            View overlayBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (overlayBackgroundView == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            BlurView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            return new HomeBinding((FrameLayout) rootView, navHostContainer, overlayBackgroundView, overlayView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
