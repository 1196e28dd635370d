/*
 * HiltInjectedActivity casts its generated component to this type to inject itself.
 */
package app.injection;

import cn.valtatra.reader.ui.HomeActivity;

public interface HomeInjector {
    void inject(HomeActivity activity);
}
