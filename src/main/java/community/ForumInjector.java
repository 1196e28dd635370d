/*
 * Injection entry point that ForumFragmentBase casts its Hilt component to.
 */
package community;

import cn.valtatra.reader.ui.community.Forum;

public interface ForumInjector {

    void inject(Forum fragment);
}
