package baidunetdisk.ui;

import h8.e;

import javax.inject.Provider;

public final class BaiduViewModelClassNameProvider implements Provider {
    public static String getClassName() {
        return e.d(BaiduViewModelClassNameHolder.getViewModelClassName());
    }

    /**
     * Returns the same value as getClassName(), typed as Object for Provider.
     */
    @Override
    public Object get() {
        return getClassName();
    }
}
