/*
 * Content observer that forwards each change notification to an IdentifierIdClient, along with the
 * interface type and package name fixed at construction.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierIdClient mIdentifierIdClient;
    public int mInterfaceType;
    public String mPkgName;

    public IdentifierObserver(IdentifierIdClient identifierIdClient, int interfaceType, String pkgName) {
        // A null Handler means onChange runs on the thread that delivers the notification, not on
        // a looper.
        super(null);
        this.mIdentifierIdClient = identifierIdClient;
        this.mInterfaceType = interfaceType;
        this.mPkgName = pkgName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.mIdentifierIdClient != null) {
            this.mIdentifierIdClient.onIdentifierChanged(this.mInterfaceType, this.mPkgName);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
