/*
 * Declares a single hook that injects dependencies into a DeveloperChapterFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperChapterFragment;

public interface DeveloperChapterComponent {
    void injectDeveloperChapter(DeveloperChapterFragment fragment);
}
