/*
 * Injection entry point that DetailFragmentBase casts its Hilt component to, for Community.
 */
package community;

public interface DetailInjector {

    void inject(Community fragment);
}
