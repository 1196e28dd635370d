/*
 * Declares one hook that injects dependencies into a DeveloperBookDetailFragment.
 */
package developer;

public interface RootComponent {
    void injectActivity(DeveloperBookDetailFragment fragment);
}
