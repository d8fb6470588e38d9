// Stand-in for a phone maker's OAID service interface (a device service, not rebuilt here):
// only a service in this process can answer; a remote one gives null, which the caller reports.
package repeackage.com.android.creator;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {
    String getOAID() throws RemoteException;

    abstract class Stub extends android.os.Binder implements IdsSupplier {
        public static IdsSupplier asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdsSupplier.class.getName());
            return local instanceof IdsSupplier ? (IdsSupplier) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
