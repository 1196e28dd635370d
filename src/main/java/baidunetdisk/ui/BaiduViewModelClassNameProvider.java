/*
 * Offers that class name through a javax.inject Provider, with get delegating to getClassName,
 * which fails if the holder's value is null.
 */
package baidunetdisk.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaiduViewModelClassNameProvider implements Provider {
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(BaiduViewModelClassNameHolder.getViewModelClassName());
    }

    @Override
    public Object get() {
        return getClassName();
    }
}
