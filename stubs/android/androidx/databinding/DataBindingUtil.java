// Stand-in for androidx.databinding's runtime DataBindingUtil (not served): hands bindings to the app's generated mapper.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    /** The mapper the data-binding build would generate for this app: here the app's own one, found by name. */
    private static final DataBinderMapper sMapper = appMapper();

    private static DataBinderMapper appMapper() {
        try {
            return (DataBinderMapper) Class.forName("cn.valtatra.reader.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private DataBindingUtil() {
    }

    /** No DataBindingComponent is set in this app, so the bindings get none. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
