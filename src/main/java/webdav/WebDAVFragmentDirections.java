package webdav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.webdav.WebDAVFile;

import java.io.Serializable;

public final class WebDAVFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Passing null fails at once in the ActionToWebDAVDownloading constructor.
         */
        public final NavDirections toDownloading(WebDAVFile file) {
            return new ActionToWebDAVDownloading(file);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ActionToWebDAVDownloading implements NavDirections {
        public final WebDAVFile file;

        public ActionToWebDAVDownloading(WebDAVFile file) {
            // A null file is rejected here with an exception naming "file", so later methods can
            // assume the field is non-null.
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_webdav_downloading;
        }

        @Override
        public Bundle getArguments() {
            final Bundle result = new Bundle();
            // Parcelable is tested first, so a type implementing both interfaces is stored as a
            // Parcelable under "file"; both tests use the class itself and give the same result on
            // every call.
            if (Parcelable.class.isAssignableFrom(WebDAVFile.class)) {
                result.putParcelable("file", this.file);
            } else if (Serializable.class.isAssignableFrom(WebDAVFile.class)) {
                // The cast through Object lets the file be treated as Serializable even though
                // WebDAVFile is not declared as one at compile time.
                result.putSerializable("file", (Serializable) (Object) this.file);
            } else {
                // Reached only when WebDAVFile implements neither interface, in which case every
                // call to getArguments() throws.
                throw new UnsupportedOperationException(
                        WebDAVFile.class.getName() + " must implement Parcelable or Serializable or must be an"
                                + " Enum.");
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Only objects of exactly this class can be equal; subclasses and other NavDirections
            // are rejected.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToWebDAVDownloading that = (ActionToWebDAVDownloading) object;
            // areEqual falls back to the file's own equals for non-null values.
            if (!Intrinsics.areEqual(file, that.file)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses only the file, matching equals; the constructor check rules out a null here.
            int result = file.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWebDAVToWebDAVDownloading(file=" + file + ')';
        }
    }
}
