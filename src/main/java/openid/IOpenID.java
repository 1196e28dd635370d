/*
 * Binder interface for a remote service with a single call, getOpenId, which takes three strings
 * and returns one. Stub.asInterface returns the local object when the binder already implements
 * IOpenID in this process. Otherwise it wraps the binder in Proxy2, which marshals each call into
 * parcels and sends it across the binder.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    abstract class Stub extends Binder implements IOpenID {
        public static IOpenID asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // The descriptor string must match the one the service registered; otherwise no local
            // interface is found.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof IOpenID)
                return (IOpenID) iInterface;
            // A new proxy is created on every call; nothing is cached.
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IOpenID {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public String getOpenId(String paramString1, String paramString2, String paramString3) throws RemoteException {
                // One parcel carries the request and the other receives the reply.
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token goes first, then the three strings in order; the service must read
                    // them back in that same order.
                    parcel1.writeInterfaceToken("com.heytap.openid.IOpenID");
                    parcel1.writeString(paramString1);
                    parcel1.writeString(paramString2);
                    parcel1.writeString(paramString3);
                    // Transaction code 1 with flags 0 makes a blocking call that waits for the
                    // reply.
                    this.remote.transact(1, parcel1, parcel2, 0);
                    // Rethrows any exception the remote side wrote, before the result string is
                    // read.
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
