/*
 * Lets the dependency component inject fields into a Search screen.
 */
package app.search;

import cn.valtatra.reader.ui.search.Search;

public interface SearchInjector {

    void inject(Search detector);
}
