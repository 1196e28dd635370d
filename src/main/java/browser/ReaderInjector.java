package browser;

/**
 * Declares the injection entry point that takes a BrowserFragment.
 */
public interface ReaderInjector {
    void injectReader(BrowserFragment reader);
}
