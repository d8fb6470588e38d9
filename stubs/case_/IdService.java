// Stand-in for a phone maker's id service interface (a device service, not rebuilt here):
// the proxy hands calls to a service in this process; a remote one answers null, which the caller reports.
package case_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IdService extends IInterface {
    String getValue(String packageName, String signatureHash, String id) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IdService {
        public static IdService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getValue(String packageName, String signatureHash, String id) throws RemoteException {
                IInterface local = remote.queryLocalInterface(IdService.class.getName());
                return local instanceof IdService ? ((IdService) local).getValue(packageName, signatureHash, id) : null;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
