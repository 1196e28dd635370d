/*
 * Supplies, through Dagger's Provider interface, the view model class name that
 * ReaderSearchViewModelName returns, and throws NullPointerException if that name is null.
 */
package app.reader.support;

import javax.inject.Provider;

public final class ReaderSearchViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReaderSearchViewModelName.getViewModelName());
    }
}
