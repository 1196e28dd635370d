/*
 * Returns the fully qualified class name of the discover view model as a string.
 */
package discover;

public final class DiscoverViewModelName {

	public static String getViewModelClassName() {
		return "cn.valtatra.reader.ui.profile.discover.DiscoverViewModel";
	}

}
