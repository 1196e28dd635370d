/*
 * Holds the required String argument content for a navigation destination and converts it to and
 * from a Bundle under the same "content" key. A non-null value survives toBundle followed by
 * fromBundle unchanged. Equality, hashing and toString use only content.
 */
package app.reader.support;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ReaderSearchDialogArgs implements NavArgs {
    public final String content;

    public ReaderSearchDialogArgs(String content) {
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    public String getContent() {
        return content;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null content is written as null, and reading that Bundle back through fromBundle then
        // throws IllegalArgumentException.
        bundle.putString("content", this.content);
        return bundle;
    }

    @SuppressWarnings("CheckResult")
    public static ReaderSearchDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final ReaderSearchDialogArgsFactory Companion = new ReaderSearchDialogArgsFactory();

    public static final class ReaderSearchDialogArgsFactory {
        public ReaderSearchDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final ReaderSearchDialogArgs create(Bundle bundle) {
            bundle.setClassLoader(ReaderSearchDialogArgs.class.getClassLoader());
            String content;
            // An absent key fails here; a key present with a null value fails after the read.
            if (!bundle.containsKey("content")) {
                throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
            }
            // getString returns null for a stored null and for a non-String value alike, so the
            // check below catches both.
            content = bundle.getString("content");
            if (content == null) {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            }
            return new ReaderSearchDialogArgs(content);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReaderSearchDialogArgs)) return false;
        ReaderSearchDialogArgs that = (ReaderSearchDialogArgs) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.content, that.content)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also looks only at content.
        return content.hashCode();
    }

    @Override
    public String toString() {
        return "ReaderSearchDialogArgs(content=" + this.content + ")";
    }
}
