/*
 * Answers connectivity queries from the active network info. From construction until shutdown, it
 * forwards connectivity-change broadcasts to a listener through a ConnectivityReceiver, which
 * calls back into isConnected.
 */
package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

@SuppressLint("MissingPermission")
public final class ConnectivityMonitor implements NetworkMonitor {

    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final ConnectivityReceiver receiver;

    public ConnectivityMonitor(@NonNull Context context, @NonNull ConnectivityManager connectivityManager, @NonNull ConnectivityListener listener) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.receiver = new ConnectivityReceiver(listener, this);
        // Registration happens in the constructor, so shutdown must be called once on each
        // instance to unregister the receiver.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public boolean isConnected() {
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting counts as
        // connected.
        return Boolean.TRUE.equals(active == null ? null : active.isConnectedOrConnecting());
    }

    @Override
    public void shutdown() {
        context.unregisterReceiver(receiver);
    }
}
