package webdav;

import h8.e;

import javax.inject.Provider;

public final class WebDAVViewModelKeyProvider implements Provider {
    public static String key() {
        return e.d(WebDAVViewModelClassName.viewModelClassName());
    }

    /**
     * Returns the same value as key(), recomputed on each call.
     */
    @Override
    public Object get() {
        return key();
    }
}
