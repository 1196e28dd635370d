package app.search;

import h8.e;

import javax.inject.Provider;

/**
 * Each get call passes the view model class name through e.d and returns the result.
 */
public final class SearchViewModelNameProvider implements Provider<String> {

    public static String resolveClassName() {
        return e.d(SearchViewModelName.className());
    }

    @Override
    public String get() {
        return resolveClassName();
    }
}
