/*
 * Provides the BrowserViewModel class name string as its value, failing if it is null.
 */
package browser;

import javax.inject.Provider;

public final class BrowserViewModelKeyProvider implements Provider {
    public static String viewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
            BrowserViewModelNames.viewModelClassName()
        );
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
