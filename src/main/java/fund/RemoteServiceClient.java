/*
 * Binds to a remote service named by an explicit component, keeps the binder proxy in service
 * while connected, and forwards isAvailable and getValue calls through it. bind must run first: it
 * stores the context that fetchValue requires, and service stays null until the system delivers
 * onServiceConnected, so both queries return false or null until then and after a disconnect.
 * Logging is gated by the static debug flag.
 */
package fund;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import per.RemoteService;
import resemble.StringDecoder;

public class RemoteServiceClient {

    public static String tag = StringDecoder.decode("", "");

    public Context context = null;
    public RemoteService service;
    public ResultCallback callback = null;
    public ServiceConnection connection;

    public boolean isAvailable() {
        try {
            if (service != null) {
                logInfo(StringDecoder.decode("", ""));
                return service.isAvailable();
            }
        } catch (RemoteException e) {
            logError(StringDecoder.decode("", ""));
        }
        return false;
    }


    public static boolean debug = false;

    public String fetchValue() {
        if (context == null) {
            logError(StringDecoder.decode("", ""));
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        try {
            // Reading the field once into a local keeps a disconnect that nulls it from landing
            // between the check and the call.
            RemoteService service = this.service;
            if (service != null) {
                return service.getValue();
            }
        } catch (RemoteException e) {
            logError(StringDecoder.decode("", ""));
            e.printStackTrace();
        }

        return null;

    }

    public interface ResultCallback<T> {
        void onConnected(T result, RemoteServiceClient cn);
    }

    /**
     * 绑定远程服务，成功返回 1，失败返回 -1
     */
    public int bind(Context context, ResultCallback<String> callback) {
        if (context == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        this.context = context;
        this.callback = callback;
        connection = new ServiceConnection() {
            @Override
            public synchronized void onServiceConnected(ComponentName name, IBinder iBinder) {
                service = RemoteService.Stub.asInterface(iBinder);
                if (RemoteServiceClient.this.callback != null) {
                    RemoteServiceClient.this.callback.onConnected(StringDecoder.decode("", ""),
                            RemoteServiceClient.this);
                }
                logInfo(StringDecoder.decode("", ""));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the proxy makes later queries return false or null until the system
                // reconnects.
                service = null;
                logInfo(StringDecoder.decode("", ""));
            }
        };

        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        // A true result only means the binding was requested; the connection callback arrives
        // later, and BIND_AUTO_CREATE starts the service if it is not running.
        boolean result = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (result) {
            logInfo(StringDecoder.decode("", ""));
            return 1;
        } else {
            logInfo(StringDecoder.decode("", ""));
            return -1;
        }
    }

    public final void logInfo(String info) {
        if (debug) {
            Log.i(tag, info);
        }
    }

    public final void logError(String error) {
        if (debug) {
            Log.e(tag, error);
        }
    }
}
