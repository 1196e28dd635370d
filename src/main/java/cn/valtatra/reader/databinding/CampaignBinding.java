/*
 * Binds the campaign layout, whose root is a FlexLayout holding a ShapeableImageView and two
 * BoldTextViews. inflate builds the tree, optionally adds it to a parent, and delegates to bind.
 * bind resolves the three children by id in order and stops at the first missing one with a
 * NullPointerException naming it.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CampaignBinding implements ViewBinding {

    /**
     * The root is a FlexLayout, not a ConstraintLayout as in the other ViewBinding classes here,
     * so getRoot returns that type.
     */
    @NonNull
    private final FlexLayout rootView;

    @NonNull
    public final ShapeableImageView discoverImageView;

    @NonNull
    public final BoldTextView forumView;

    @NonNull
    public final BoldTextView rankView;

    private CampaignBinding(@NonNull FlexLayout rootView,
        @NonNull ShapeableImageView discoverImageView, @NonNull BoldTextView forumView,
        @NonNull BoldTextView rankView) {
        this.rootView = rootView;
        this.discoverImageView = discoverImageView;
        this.forumView = forumView;
        this.rankView = rankView;
    }

    @Override
    @NonNull
    public FlexLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CampaignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the addView below performs any attachment.
        View root = inflater.inflate(R.layout.campaign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is discoverImageView, forumView, rankView; if forumView and rankView are
        // both absent, the exception names forumView.
        missingId: {
            id = R.id.discoverImageView;
            ShapeableImageView discoverImageView = ViewBindings.findChildViewById(rootView, id);
            if (discoverImageView == null) {
                break missingId;
            }

            id = R.id.forumView;
            BoldTextView forumView = ViewBindings.findChildViewById(rootView, id);
            if (forumView == null) {
                break missingId;
            }

            id = R.id.rankView;
            BoldTextView rankView = ViewBindings.findChildViewById(rootView, id);
            if (rankView == null) {
                break missingId;
            }

            // Casting the root to FlexLayout throws ClassCastException if the layout's root is
            // another type.
            return new CampaignBinding((FlexLayout) rootView, discoverImageView, forumView,
                rankView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
