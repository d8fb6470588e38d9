// Stand-in for a phone maker's id service interface (a device service, not rebuilt here):
// only a service in this process can answer; a remote one gives null, which the caller reports.
package per;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    boolean isAvailable() throws RemoteException;

    String getValue() throws RemoteException;

    abstract class Stub extends android.os.Binder implements RemoteService {
        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(RemoteService.class.getName());
            return local instanceof RemoteService ? (RemoteService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
