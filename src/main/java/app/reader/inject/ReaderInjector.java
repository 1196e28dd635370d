/*
 * Injection contract that CallbackInjectedFragmentBase casts its component to when injecting a
 * ReaderProgressFragment.
 */
package app.reader.inject;

public interface ReaderInjector {
    void inject(ReaderProgressFragment instance);
}
