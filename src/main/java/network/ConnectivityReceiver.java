/*
 * Handles connectivity broadcasts by asking its monitor for the current state and passing that
 * boolean to the listener; broadcasts with any other action are ignored.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final NetworkMonitor.ConnectivityListener listener;
    public final ConnectivityMonitor monitor;

    public ConnectivityReceiver(@NonNull NetworkMonitor.ConnectivityListener listener, @NonNull ConnectivityMonitor monitor) {
        this.listener = listener;
        this.monitor = monitor;
    }

    @Override
    public void onReceive(@NonNull Context context, Intent intent) {
        // A null intent yields a null action, which fails the check below and is ignored.
        String action = intent == null ? null : intent.getAction();

        if (Objects.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The state comes from the monitor's query, not from the intent's extras.
            listener.onConnectivityChanged(monitor.isConnected());
        }
    }
}
