/*
 * Declares a single hook that injects dependencies into a DeveloperResultFragment.
 */
package developer;

public interface FileListFragmentComponent {
    void injectFileListFragment(DeveloperResultFragment fragment);
}
