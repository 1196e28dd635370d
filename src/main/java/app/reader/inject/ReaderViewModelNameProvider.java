package app.reader.inject;

import javax.inject.Provider;

/**
 * Provides the key under which the reader ViewModel is registered.
 */
public final class ReaderViewModelNameProvider implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        // get() delegates here, so static and injected callers share one source for the key.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReaderViewModelName.getViewModelClassName());
    }
}
