/*
 * Injection entry point that UserRankDetailFragmentBase casts its Hilt component to.
 */
package community;

public interface UserRankDetailInjector {

    void inject(UserRankDetail fragment);
}
