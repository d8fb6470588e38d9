/*
 * bind asks Android to bind the service in the intent. Once it connects, the caller's RemoteCall
 * reads the id from the binder, the callback gets the id or the error, and the service is unbound.
 * If the bind does not take place, the callback gets an error straight away and the connection is
 * never used.
 */
package collective;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

/** Binds a phone maker's id service, asks it for the id once it is connected, and unbinds. */
public class OaidServiceConnector {

    /**
     * The call that reads the id from a given maker's binder, supplied by the caller.
     */
    public interface RemoteCall {
        String invoke(IBinder service) throws role.OaidException, android.os.RemoteException;
    }

    public static void bind(final Context context, Intent intent, final role.OaidCallback callback, final RemoteCall call) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    String oaid = call.invoke(service);
                    // A null or empty id is treated as a failure, so onOaidReceived only ever gets
                    // a non-empty id.
                    if (TextUtils.isEmpty(oaid)) {
                        throw new role.OaidException("the id service gave no id");
                    }
                    callback.onOaidReceived(oaid);
                } catch (Exception e) {
                    role.OaidLog.print(e);
                    callback.onOaidError(e);
                } finally {
                    // The unbind runs after success and after failure alike, so the service is let
                    // go once it has answered.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            // bindService can return false or throw. Either way, the code below reports the error.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        if (!bound) {
            callback.onOaidError(new role.OaidException("the id service can't be bound"));
        }
    }
}
