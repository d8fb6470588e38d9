/*
 * Reports whether an identifier-supplier app is installed and, if so, fetches its OAID from that
 * app's bound service. isSupported only checks PackageManager for the package. requestOaid builds
 * an explicit Intent and passes it to OaidServiceConnector.bind along with the callback and a
 * RemoteCall. That RemoteCall turns the received IBinder into an IdsSupplier proxy and returns its
 * getOAID result.
 */
package collective;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.android.creator.IdsSupplier;

public class IdsSupplierProvider implements role.OaidProvider {
        public final Context context;

        public IdsSupplierProvider(Context context) {
            this.context = context;
        }

        // Supported only when the supplier's package is installed.
        @Override
        public boolean isSupported() {
            // A null context means the package manager can't be queried, so support is reported as
            // false.
            if (context == null) return false;
            try {
                PackageManager manager = this.context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(resemble.StringDecoder.decode("", ""), 0);
                return info != null;
            } catch (Exception e) {
                role.OaidLog.print(e);
                return false;
            }
        }

        @Override
        public void requestOaid(role.OaidCallback appIdsUpdater) {
            // With either argument null the request is dropped without calling the callback.
            if (context == null || appIdsUpdater == null) return;
            Intent intent = new Intent(resemble.StringDecoder.decode("", ""));
            // Setting the package makes the intent explicit, so only the supplier's own service
            // can match the bind.
            intent.setPackage(resemble.StringDecoder.decode("", ""));
            OaidServiceConnector.bind(context, intent, appIdsUpdater, new OaidServiceConnector.RemoteCall() {
                @Override
                public String invoke(IBinder service) throws role.OaidException, RemoteException {
                    IdsSupplier supplier = IdsSupplier.Stub.asInterface(service);
                    // A null proxy is raised as OaidException instead of returning null as the
                    // OAID.
                    if (supplier == null)
                        throw new role.OaidException(resemble.StringDecoder.decode("", ""));
                    String oaid = supplier.getOAID();
                    return oaid;
                }
            });
        }
    }
