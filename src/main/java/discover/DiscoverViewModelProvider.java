package discover;

import javax.inject.Provider;

public final class DiscoverViewModelProvider implements Provider {

    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        // The key is whatever dagger.internal.Preconditions.d returns for that class name.
        return dagger.internal.Preconditions.checkNotNullFromProvides(DiscoverViewModelName.getViewModelClassName());
    }
}
