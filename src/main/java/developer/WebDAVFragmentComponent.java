/*
 * Declares the hook WebDAVHiltFragment calls to inject a DeveloperResponseFragment3.
 */
package developer;

public interface WebDAVFragmentComponent {
    void injectWebDAVFragment(DeveloperResponseFragment3 fragment);
}
