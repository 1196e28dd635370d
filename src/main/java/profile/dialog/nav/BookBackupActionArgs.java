/*
 * Carries the two navigation arguments for a book-backup action, a BookBackup and a Point offset,
 * and rebuilds them from a Bundle. The static fromBundle delegates to Companion, which validates
 * each key in turn before constructing the object. equals, hashCode and toString all cover both
 * fields, so two argument sets match only when both values match.
 */
package profile.dialog.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookBackup;
import cn.valtatra.reader.entity.bean.Point;

import java.io.Serializable;

public final class BookBackupActionArgs implements NavArgs {
    public static final Companion Companion = new Companion();
    public final BookBackup backup;
    public final Point offset;
    public BookBackupActionArgs(BookBackup backup, Point offset) {
        this.backup = backup;
        this.offset = offset;
    }

    public final BookBackup getBackup() {
        return backup;
    }

    public final Point getOffset() {
        return offset;
    }

    /**
     * Static entry point, so callers can parse arguments without going through Companion.
     */
    public static final BookBackupActionArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        // Reads both required arguments and rejects missing or null values.
        public final BookBackupActionArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader so Parcelable or Serializable values of app classes can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(BookBackupActionArgs.class.getClassLoader());
            // Each argument is checked in this order: key present, type storable, value non-null.
            // The first failure throws, so offset is never read when backup fails.
            if (!bundle.containsKey("backup")) {
                throw new IllegalArgumentException("Required argument \"backup\" is missing and does not have an android:defaultValue");
            }
            // A reflection check on the declared class that does not depend on what the bundle
            // holds.
            if (!Parcelable.class.isAssignableFrom(BookBackup.class) && !Serializable.class.isAssignableFrom(BookBackup.class)) {
                throw new UnsupportedOperationException(BookBackup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns Object, so this cast throws ClassCastException if the key holds
            // some other type.
            BookBackup backup = (BookBackup)bundle.get("backup");
            if (backup == null) {
                throw new IllegalArgumentException("Argument \"backup\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("offset")) {
                throw new IllegalArgumentException("Required argument \"offset\" is missing and does not have an android:defaultValue");
            }
            if (!Parcelable.class.isAssignableFrom(Point.class) && !Serializable.class.isAssignableFrom(Point.class)) {
                throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Same steps as for backup, applied to the offset key.
            Point offset = (Point)bundle.get("offset");
            if (offset == null) {
                throw new IllegalArgumentException("Argument \"offset\" is marked as non-null but was passed a null value.");
            }
            return new BookBackupActionArgs(backup, offset);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookBackupActionArgs)) return false;
        BookBackupActionArgs that = (BookBackupActionArgs) o;
        if (!backup.equals(that.backup)) return false;
        return offset.equals(that.offset);
        }

    @Override
    public int hashCode() {
        int result = backup.hashCode();
        // Uses the usual 31-multiplier combination; for example, hashes 2 and 3 give 31 × 2 + 3 =
        // 65.
        result = 31 * result + offset.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookBackupActionArgs(" + "backup=" + backup + ", offset=" + offset + ")";
    }
}
