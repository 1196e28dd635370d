/*
 * Callback that InjectedProfileFragment calls on its component, passing itself as a
 * ProfileFragment.
 */
package app.profile;

public interface FragmentInjector {
    void injectFragment(ProfileFragment clazz);
}
