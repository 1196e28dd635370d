/*
 * Click handler for one theme row: it holds a callback and that row's theme, and every click
 * passes that theme to the callback, whichever view was clicked.
 */
package cn.valtatra.reader.ui.profile.settings;

import android.view.View;

import cn.valtatra.reader.entity.bean.AppTheme;

import kotlin.jvm.functions.Function1;

public final class ThemeClickListener implements View.OnClickListener {
    public final Function1 onThemeChecked;
    public final AppTheme theme;

    @Override
    public final void onClick(View view) {
        this.onThemeChecked.invoke(this.theme);
    }

    public ThemeClickListener(Function1 onThemeChecked, AppTheme appTheme) {
        this.onThemeChecked = onThemeChecked;
        this.theme = appTheme;
    }
}
