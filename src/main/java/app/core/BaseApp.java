package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import cn.valtatra.reader.App;

import g8.UnsafeCasts;

public abstract class BaseApp extends Application implements g8.b_2 {
    public final e8.d componentHolder =
            new e8.d(
                    new e8.e() {
                        @Override
                        public Object get() {
                            // Builds a new component on every call of get.
                            return DaggerAppComponent
                                    .builder()
                                    .applicationContextModule(new f8.a_2(BaseApp.this))
                                    .build();
                        }
                    });

    @Override
    public final Object a() {
        return getComponentHolder().a();
    }

    public final e8.d getComponentHolder() {
        return componentHolder;
    }

    /**
     * Injection runs before super.onCreate, so a subclass overriding onCreate sees injected fields
     * once its super call returns.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((AppInjector) a()).inject((App) UnsafeCasts.a(this));
        super.onCreate();
    }
}
