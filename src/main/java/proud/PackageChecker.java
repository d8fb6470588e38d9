/*
 * Gets a value for an id from a remote bound service and hands it to callers. The class is a
 * lazily created singleton. fetch binds the service when no binder is held and waits up to three
 * seconds on lock, which onServiceConnected wakes. It then calls query, which works out this app's
 * package name and a hex digest of its first signing certificate once, caches both, and passes
 * them with the id to the remote getValue. Any failure along this path gives an empty string.
 */
package proud;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import case_.IdService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import resemble.StringDecoder;

public class PackageChecker {

    /**
     * Set by the connection callbacks; null means no live binder, which makes the next fetch bind
     * again.
     */
    public IdService remote = null;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored before notify, so a fetch woken from its wait finds remote
            // already set.
            remote = IdService.Stub.asInterface(service);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing it here makes the next fetch start a fresh bind.
            remote = null;
        }
    };

    /**
     * Both caches are filled lazily by query; an empty or null value counts as unset and is worked
     * out again.
     */
    public String packageName = null;
    public String signatureHash = null;
    public final Object lock = new Object();

    public static class Holder {
        /**
         * The nested holder defers construction until INSTANCE is first read, and class
         * initialization makes that creation happen once.
         */
        public static final PackageChecker INSTANCE = new PackageChecker();
    }

    private PackageChecker() {
    }

    /**
     * True only when the package is found and its version code is at least 1; from Android P the
     * long version code is read, otherwise the int field. A missing package gives false.
     */
    public boolean isInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode("", ""), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires remote to be non-null and a Stub.Proxy, because the call below casts it to that
     * type.
     */
    public final String query(Context context, String id) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureHash)) {
            Signature[] signatures = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With no signatures or an unavailable digest algorithm, sigHash stays null, so
            // signatureHash stays unset and the next call tries again.
            String sigHash = null;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                String algorithm = StringDecoder.decode("", "");
                byte[] bytes = signature.toByteArray();
                try {
                    MessageDigest mDigest = MessageDigest.getInstance(algorithm);
                    if (mDigest != null) {
                        byte[] result = mDigest.digest(bytes);
                        StringBuilder sb = new StringBuilder();
                        // Example: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF,
                        // "1ff", then "ff". OR-ing in 0x100 keeps the leading zero.
                        for (byte b : result) {
                            // two lowercase hex digits per byte
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        sigHash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            signatureHash = sigHash;
        }
        String cmdId = ((IdService.Stub.Proxy) remote).getValue(packageName, signatureHash, id);
        // A null or empty reply from the service becomes "".
        return TextUtils.isEmpty(cmdId) ? "" : cmdId;
    }

    /**
     * synchronized lets only one caller bind and wait at a time. The main-thread check exists
     * because this method can block for up to three seconds.
     */
    public synchronized String fetch(Context context, String id) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        if (remote == null) {
            Intent i = new Intent();
            ComponentName component = new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            i.setComponent(component);
            String action = StringDecoder.decode(
                    "",
                    ""
            );
            i.setAction(action);
            // If bindService returns false, there is no wait; remote stays null and the method
            // returns "".
            boolean boundService = context.bindService(i, connection, Context.BIND_AUTO_CREATE);
            if (boundService) {
                synchronized (lock) {
                    try {
                        // The wait ends on notify, on the timeout or on interrupt; every case
                        // falls through to the null check below.
                        lock.wait(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (remote == null) {
                return "";
            }
            try {
                return query(context, id);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // A binder is already held, so the query runs with no bind step.
            try {
                return query(context, id);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

}
