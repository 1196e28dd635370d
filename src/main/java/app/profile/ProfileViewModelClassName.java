/*
 * Supplies the fully qualified ProfileViewModel class name as a constant string.
 */
package app.profile;

public final class ProfileViewModelClassName {
    public static String getViewModelClassName() {
        return "cn.valtatra.reader.ui.profile.ProfileViewModel";
    }
}
