/*
 * Exposes the WebDAV view model class name as an injectable value. key() rejects a null result
 * through checkNotNullFromProvides, and get() returns the same string.
 */
package webdav;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebDAVViewModelKeyProvider implements Provider {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(WebDAVViewModelClassName.viewModelClassName());
    }

    @Override
    public Object get() {
        return key();
    }
}
