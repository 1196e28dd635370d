package discover;

import javax.inject.Provider;

public final class DiscoverViewModelProvider implements Provider {

    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        // The key is whatever h8.e.d returns for that class name.
        return h8.e.d(DiscoverViewModelName.getViewModelClassName());
    }
}
