/*
 * Declares the hook FileHiltFragment calls to inject a DeveloperResponseFragment.
 */
package developer;

public interface BrowserFragmentComponent {
    void injectBrowserFragment(DeveloperResponseFragment fragment);
}
