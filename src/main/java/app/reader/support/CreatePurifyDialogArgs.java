/*
 * Wraps one required, non-null String argument named content and rebuilds it from a navigation
 * arguments Bundle through the Companion factory. Equality, hashing and toString use only content.
 */
package app.reader.support;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CreatePurifyDialogArgs implements NavArgs {
    public final String content;

    public CreatePurifyDialogArgs(String content) {
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    public String getContent() {
        return content;
    }

    @SuppressWarnings("CheckResult")
    public static CreatePurifyDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final CreatePurifyDialogArgsFactory Companion = new CreatePurifyDialogArgsFactory();

    public static final class CreatePurifyDialogArgsFactory {
        public CreatePurifyDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final CreatePurifyDialogArgs create(Bundle bundle) {
            bundle.setClassLoader(CreatePurifyDialogArgs.class.getClassLoader());
            String content;
            // An absent key fails here; a key stored with a null value gets past this check and
            // fails below.
            if (!bundle.containsKey("content")) {
                throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
            }
            // getString returns null both for a stored null and for a value that is not a String,
            // so the check below rejects both cases.
            content = bundle.getString("content");
            if (content == null) {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            }
            return new CreatePurifyDialogArgs(content);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreatePurifyDialogArgs)) return false;
        CreatePurifyDialogArgs that = (CreatePurifyDialogArgs) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.content, that.content)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the instance was built directly with null content;
        // instances from create always hold a value.
        return content.hashCode();
    }

    @Override
    public String toString() {
        return "CreatePurifyDialogArgs(content=" + this.content + ")";
    }
}
