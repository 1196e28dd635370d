package app.search;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get call passes the view model class name through Preconditions.d and returns the result.
 */
public final class SearchViewModelNameProvider implements Provider<String> {

    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(SearchViewModelName.className());
    }

    @Override
    public String get() {
        return resolveClassName();
    }
}
