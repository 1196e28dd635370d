package app.identifier;

import android.content.Context;

/**
 * Static entry points only; this class keeps no state of its own.
 */
public class IdentifierSupport {
    /**
     * 查询设备是否支持该标识符.
     * @param context      应用上下文对象。
     * @return true为支持, false为不支持。
     */
    public static boolean isSupported(Context context) {
        // Each call fetches the client through getInstance instead of holding a reference here.
        IdentifierIdClient idClient = IdentifierIdClient.getInstance(context);
        return idClient.isSupported();
    }

    /**
     * 查询标识符.
     * @param context      应用上下文对象。
     * @return 标识符
     */
    public static String getIdentifier(Context context) {
        IdentifierIdClient idClient = IdentifierIdClient.getInstance(context);
        return idClient.getIdentifier();
    }
}
