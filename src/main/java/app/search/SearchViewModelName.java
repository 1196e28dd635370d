/*
 * Supplies the fully qualified SearchViewModel class name as a fixed string.
 */
package app.search;

public final class SearchViewModelName {

    public static String className() {
        return "cn.valtatra.reader.ui.search.SearchViewModel";
    }
}
