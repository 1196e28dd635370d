package browser;

/**
 * Declares the injection entry point that takes a BrowserFragmentComponent.
 */
public interface BrowserFragmentInjector {
    void injectBrowser(BrowserFragmentComponent component);
}
