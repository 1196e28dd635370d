/*
 * Builds navigation directions from the purify screen to the purify preview dialog, carrying a
 * Purify rule and a Point offset. The static Companion factory creates a PurifyPreviewAction,
 * which packs both values into a Bundle under the keys purify and offset. Equality and hashing go
 * by those two values.
 */
package app.reader.inject;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Purify;

import java.io.Serializable;
import java.util.Objects;

/**
 * Navigation directions from the purify screen.
 */
public final class ReaderPurifyDirections {
    public static final ReaderPurifyDirectionsFactory Companion = new ReaderPurifyDirectionsFactory();

    /**
     * Opens the purify preview dialog with the purify rule and its offset.
     */
    public static final class PurifyPreviewAction implements NavDirections {
        public final Purify purify;
        public final Point offset;

        /**
         * Stores both references as given; nulls are not rejected here.
         */
        public PurifyPreviewAction(Purify purify, Point offset) {
            this.purify = purify;
            this.offset = offset;
        }

        @Override
        public int getActionId() { return R.id.action_purify_fragment_to_preview_purify_dialog; }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each value is stored through whichever interface its declared class implements, with
            // Parcelable checked first; a class with neither makes every call throw
            // UnsupportedOperationException.
            Bundle __result = new Bundle();
            if (Parcelable.class.isAssignableFrom(Purify.class)) {
                __result.putParcelable("purify", Parcelable.class.cast(this.purify));
            } else if (Serializable.class.isAssignableFrom(Purify.class)) {
                __result.putSerializable("purify", (Serializable) (Object) this.purify);
            } else {
                throw new UnsupportedOperationException(Purify.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (Parcelable.class.isAssignableFrom(Point.class)) {
                __result.putParcelable("offset", Parcelable.class.cast(this.offset));
            } else if (Serializable.class.isAssignableFrom(Point.class)) {
                __result.putSerializable("offset", (Serializable) (Object) this.offset);
            } else {
                throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof PurifyPreviewAction)) return false;
            PurifyPreviewAction that = (PurifyPreviewAction) object;
            // Objects.equals treats two null fields as equal, so two actions with null offsets
            // still match.
            if (!Objects.equals(purify, that.purify)) return false;
            if (!Objects.equals(offset, that.offset)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two hashes as 31 times purify's hash plus offset's hash, so hashes 7
            // and 3 give 220.
            int res = purify.hashCode();
            res = 31 * res + offset.hashCode();
            return res;
        }

        @Override
        public String toString() {
            // The text names the navigation action, not the class.
            return "ActionPurifyFragmentToPreviewPurifyDialog(purify=" + purify + ", offset=" + offset + ")";
        }
    }

    public static final class ReaderPurifyDirectionsFactory {
        public ReaderPurifyDirectionsFactory() {}

        /**
         * Returns a new action on every call, so two results can be equal by value but are never
         * the same object.
         */
        public final NavDirections toPurifyPreviewAction(Purify purify, Point offset) {
            return new PurifyPreviewAction(purify, offset);
        }
    }
}
