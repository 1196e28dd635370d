/*
 * Declares a single hook that injects dependencies into a DeveloperAuthFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperAuthFragment;

public interface DeveloperAuthComponent {
    void injectDeveloperAuth(DeveloperAuthFragment fragment);
}
