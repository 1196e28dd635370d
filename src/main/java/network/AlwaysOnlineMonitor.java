/*
 * Reports a connection on every check and holds no resources, so shutdown does nothing.
 */
package network;

public final class AlwaysOnlineMonitor implements NetworkMonitor {

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void shutdown() {
    }

    public static final AlwaysOnlineMonitor INSTANCE = new AlwaysOnlineMonitor();
}
