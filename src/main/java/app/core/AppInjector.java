/*
 * Declares the single call that fills an App instance's injected fields.
 */
package app.core;

import cn.valtatra.reader.App;

public interface AppInjector {
    void inject(App app);
}
