/*
 * Wraps an inflated item_line_layout root in a ViewBinding. inflate builds the view and hands it
 * to bind, which only checks it for null, so the binding holds nothing but that root.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.valtatra.reader.R;

/**
 * Binds item_line_layout, a divider row whose root is its only view.
 */
public final class ItemLineLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemLineLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so the layout still
        // gets the parent's layout params. Passing true for attachToParent with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.item_line_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLineLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLineLayoutBinding((View) rootView);
    }
}
