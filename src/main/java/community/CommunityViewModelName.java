/*
 * Returns the fully qualified class name of the community view model as a fixed string.
 */
package community;

public final class CommunityViewModelName {

    public static String getClassName() {
        return "cn.valtatra.reader.ui.community.CommunityViewModel";
    }
}
