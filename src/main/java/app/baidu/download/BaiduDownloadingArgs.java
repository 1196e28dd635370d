/*
 * Holds the single navigation argument, a BaiduFile, for a downloading screen and rebuilds it from
 * a Bundle. The static fromBundle hands off to the shared Companion, which checks that the key is
 * present, that the class can be stored as Parcelable or Serializable, and that the value is
 * non-null before building the object. Equality and hashing depend on the file alone.
 */
package app.baidu.download;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.baidu.BaiduFile;

import java.io.Serializable;

public final class BaiduDownloadingArgs implements NavArgs {
    /**
     * Single shared instance that the static fromBundle delegates to.
     */
    public static final Companion Companion = new Companion(null);
    public final BaiduFile file;

    public BaiduDownloadingArgs(BaiduFile file) {
        this.file = file;
    }

    public final BaiduFile getFile() {
        return file;
    }

    public static final BaiduDownloadingArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaiduDownloadingArgs)) {
            return false;
        }
        BaiduDownloadingArgs args = (BaiduDownloadingArgs) other;
        if (!Intrinsics.areEqual(file, args.file)) {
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
        return "BaiduNetDiskDownloadingArgs(file=" + file + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        public final BaiduDownloadingArgs fromBundle(Bundle bundle) {
            // Set before any read so that a parcelled BaiduFile is unmarshalled with the class
            // loader that knows the app's own classes.
            bundle.setClassLoader(BaiduDownloadingArgs.class.getClassLoader());
            if (!bundle.containsKey("file")) {
                throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
            }
            // Only the class types are checked, not the stored value, so this throws the same way
            // for every bundle if BaiduFile supports neither form.
            if (!Parcelable.class.isAssignableFrom(BaiduFile.class)
                    && !Serializable.class.isAssignableFrom(BaiduFile.class)) {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(BaiduFile.class.getName(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            // A key stored with a null value passes the containsKey check above, so null has to be
            // rejected separately here.
            BaiduFile file = (BaiduFile) bundle.get("file");
            if (file == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            }
            return new BaiduDownloadingArgs(file);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
