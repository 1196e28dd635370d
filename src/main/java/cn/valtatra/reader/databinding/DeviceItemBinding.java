/*
 * Binds a row layout to typed view references: inflate creates the view tree, and bind looks up
 * the two required children by ID and wraps them with the root, failing fast with a
 * NullPointerException that names the first missing view.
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

import cn.valtatra.reader.widget.BoldTextView;

public final class DeviceItemBinding implements ViewBinding {

    @NonNull
    public static DeviceItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID just tried, so breaking out of the labeled block reports the
        // child that was not found.
        missingId: {
            id = 2131296701;
            TextView currentDeviceView = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceView == null) {
                break missingId;
            }

            id = 2131296753;
            BoldTextView deviceText = ViewBindings.findChildViewById(rootView, id);
            if (deviceText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DeviceItemBinding((ConstraintLayout) rootView, currentDeviceView, deviceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters; attaching
        // is then done by hand, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131493008, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView currentDeviceView;

    @NonNull
    public final BoldTextView deviceText;

    private DeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentDeviceView,
            @NonNull BoldTextView deviceText) {
        this.rootView = rootView;
        this.currentDeviceView = currentDeviceView;
        this.deviceText = deviceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
