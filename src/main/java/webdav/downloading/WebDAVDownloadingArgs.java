/*
 * Carries the one required WebDAVFile argument for the downloading dialog and rebuilds it from a
 * Bundle. The static fromBundle forwards to the Companion, which checks that the "file" key
 * exists, that WebDAVFile can be stored in a Bundle and that the value is not null. Equality,
 * hashing and the string form depend only on that file.
 */
package webdav.downloading;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.webdav.WebDAVFile;

import java.io.Serializable;

public final class WebDAVDownloadingArgs implements NavArgs {
    /**
     * Instance behind the static fromBundle; the null marker only picks the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final WebDAVFile file;

    public WebDAVDownloadingArgs(WebDAVFile file) {
        this.file = file;
    }

    public final WebDAVFile getFile() {
        return this.file;
    }

    public static final WebDAVDownloadingArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebDAVDownloadingArgs)) {
            return false;
        }
        WebDAVDownloadingArgs other = (WebDAVDownloadingArgs)object;
        if (!Intrinsics.areEqual(file, other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "WebDAVDownloadingArgs(file=" + file + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final WebDAVDownloadingArgs fromBundle(Bundle bundle) {
            Object value;
            // The class loader is set first so that an app-defined WebDAVFile can be read back
            // from the bundle.
            bundle.setClassLoader(WebDAVDownloadingArgs.class.getClassLoader());
            if (!bundle.containsKey("file")) {
                throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
            }
            // WebDAVFile has to be Parcelable or Serializable; any other type is refused with
            // UnsupportedOperationException before a read.
            if (Parcelable.class.isAssignableFrom(WebDAVFile.class) || Serializable.class.isAssignableFrom(WebDAVFile.class)) {
                // A value of another type under "file" fails this cast with ClassCastException.
                value = (WebDAVFile)bundle.get("file");
                // A present "file" key that holds null passes containsKey and is rejected only
                // here.
                if (value == null) {
                    throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(WebDAVFile.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            return new WebDAVDownloadingArgs((WebDAVFile)value);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
