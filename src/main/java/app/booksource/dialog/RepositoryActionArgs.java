/*
 * Holds the two required navigation arguments for the repository action dialog: a ThirdAccount
 * named repository and a RectF named drawArea. toBundle writes both under those keys. fromBundle
 * delegates to the Companion factory, which reads the same keys back and fails on a missing key or
 * a null value. Instances always hold non-null fields, which equality and hashing rely on.
 */
package app.booksource.dialog;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.ThirdAccount;

import java.io.Serializable;

public final class RepositoryActionArgs implements NavArgs {

    public final ThirdAccount repository;
    public final RectF drawArea;

    /**
     * A null for either argument is rejected before any field is set.
     */
    public RepositoryActionArgs(ThirdAccount repository, RectF drawArea) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(drawArea, "drawArea");

        this.repository = repository;
        this.drawArea = drawArea;
    }

    public final RectF getDrawArea() {
        return this.drawArea;
    }

    public final ThirdAccount getRepository() {
        return this.repository;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // Parcelable is tried before Serializable, so a type implementing both is stored with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(ThirdAccount.class)) {
            result.putParcelable("repository", this.repository);
        } else if (Serializable.class.isAssignableFrom(ThirdAccount.class)) {
            result.putSerializable("repository", (Serializable) (Object) this.repository);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(ThirdAccount.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }

        // RectF is Parcelable on Android, so this is the branch taken and the rectangle is written
        // with putParcelable.
        if (Parcelable.class.isAssignableFrom(RectF.class)) {
            result.putParcelable("drawArea", this.drawArea);
        } else if (Serializable.class.isAssignableFrom(RectF.class)) {
            result.putSerializable("drawArea", (Serializable) this.drawArea);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(RectF.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }

        // The keys written here are the same ones parse requires, so a Bundle from toBundle passes
        // fromBundle's presence and null checks.
        return result;
    }

    public static final RepositoryActionArgs fromBundle(Bundle bundle) {
        return Companion.parse(bundle);
    }

    public static final ArgsFactory Companion = new ArgsFactory(null);


    public static final class ArgsFactory {
        public ArgsFactory() {}

        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final RepositoryActionArgs parse(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader first lets the bundle restore app classes such as
            // ThirdAccount when get is called.
            bundle.setClassLoader(RepositoryActionArgs.class.getClassLoader());
            // repository is validated before drawArea, so a bundle lacking both reports repository
            // as missing.
            if (!bundle.containsKey("repository")) {
                throw new IllegalArgumentException("Required argument \"repository\" is missing and does not have an android:defaultValue");
            } else {
                ThirdAccount repository;
                if (Parcelable.class.isAssignableFrom(ThirdAccount.class) || Serializable.class.isAssignableFrom(ThirdAccount.class)) {
                    repository = (ThirdAccount) bundle.get("repository");
                    // A key that is present but null is reported separately from a missing key.
                    if (repository == null) {
                        throw new IllegalArgumentException("Argument \"repository\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(ThirdAccount.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                if (!bundle.containsKey("drawArea")) {
                    throw new IllegalArgumentException("Required argument \"drawArea\" is missing and does not have an android:defaultValue");
                } else {
                    RectF drawArea;
                    // Because RectF is Parcelable, this test always passes and the
                    // unsupported-type branch is not reached.
                    if (Parcelable.class.isAssignableFrom(RectF.class) || Serializable.class.isAssignableFrom(RectF.class)) {
                        drawArea = (RectF) bundle.get("drawArea");
                        if (drawArea == null) {
                            throw new IllegalArgumentException("Argument \"drawArea\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(RectF.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }

                    return new RepositoryActionArgs(repository, drawArea);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepositoryActionArgs)) return false;
        RepositoryActionArgs that = (RepositoryActionArgs) o;

        if (!Intrinsics.areEqual(repository, that.repository))
            return false;
        return Intrinsics.areEqual(drawArea, that.drawArea);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based mix as the other args class: field hashes of 3 and 4 give 31 * 3
        // + 4 = 97.
        int result = repository.hashCode();
        result = 31 * result + drawArea.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookSourceRepositoryActionArgs(repository=" + repository + ", drawArea=" + drawArea + ")";
    }
}
