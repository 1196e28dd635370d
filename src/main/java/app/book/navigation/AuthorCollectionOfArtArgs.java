/*
 * Holds the one required string argument, author, for a navigation destination and rebuilds it
 * from that destination's Bundle. fromBundle forwards to the shared Factory in Companion, which
 * rejects a Bundle that lacks the key or holds null under it, so every instance carries a non-null
 * author.
 */
package app.book.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorCollectionOfArtArgs implements NavArgs {
    public static final Factory Companion = new Factory(null);
    public final String author;

    public AuthorCollectionOfArtArgs(String author) {
        Intrinsics.checkNotNullParameter(author, "author");
        this.author = author;
    }

    public final String getAuthor() {
        return this.author;
    }

    public static final AuthorCollectionOfArtArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthorCollectionOfArtArgs)) {
            return false;
        }
        // Equality and hash depend on author alone, so two instances built from Bundles holding
        // equal strings compare equal and hash alike.
        return Intrinsics.areEqual(this.author, ((AuthorCollectionOfArtArgs) other).author);
    }

    @Override
    public int hashCode() {
        return this.author.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorCollectionOfArtArgs(author=" + this.author + ')';
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AuthorCollectionOfArtArgs create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read, so values stored in the Bundle are
            // unmarshalled with this app's classes.
            bundle.setClassLoader(AuthorCollectionOfArtArgs.class.getClassLoader());
            // There is no default to fall back on: a missing key and a key holding null each throw
            // IllegalArgumentException, with different messages.
            if (!bundle.containsKey("author")) {
                throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("author");
            if (string != null) {
                return new AuthorCollectionOfArtArgs(string);
            }
            throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
        }
    }
}
