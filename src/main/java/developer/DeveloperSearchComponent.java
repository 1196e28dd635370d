package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperSearchFragment;

public interface DeveloperSearchComponent {
    /**
     * Injection entry point that takes a DeveloperSearchFragment.
     */
    void injectDeveloperSearch(DeveloperSearchFragment fragment);
}
