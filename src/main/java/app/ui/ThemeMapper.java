/*
 * Maps a theme number and a night flag to a style resource and a display name. In both modes theme
 * 0 uses the same style. In night mode themes 17 and 19 have their own styles and any other value
 * uses a shared fallback. In day mode themes 2 to 5 have their own styles and the rest, including
 * 1, fall back.
 */
package app.ui;

import androidx.annotation.NonNull;

public final class ThemeMapper {

    public static final ThemeMapper instance = new ThemeMapper();

    public final int getThemeStyleRes(int theme, boolean night) {
        if (night) {
            if (theme == 0) {
                return 2131886100;
            }
            if (theme == 17) {
                return 2131886093;
            }
            return theme != 19 ? 2131886098 : 2131886094;
        } else if (theme == 0) {
            return 2131886100;
        } else {
            if (theme == 2) {
                return 2131886096;
            }
            if (theme == 3) {
                return 2131886101;
            }
            if (theme != 4) {
                return theme != 5 ? 2131886097 : 2131886095;
            }
            return 2131886104;
        }
    }

    @NonNull
    public final String getThemeName(int theme, boolean night) {
        if (night) {
            // Night mode names only 17, 18 and 19, and day mode only 1 to 5. Every other
            // combination returns an empty string.
            return theme != 17 ? theme != 18 ? theme != 19 ? "" : "荧光" : "极夜" : "晚霞";
        }
        return theme != 1 ? theme != 2 ? theme != 3 ? theme != 4 ? theme != 5 ? "" : "少女" : "春意" : "莎草" : "冰川" : "朝霞";
    }

}
