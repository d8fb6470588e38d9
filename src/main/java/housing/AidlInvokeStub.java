package housing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AidlInvokeStub extends Binder implements AidlInvoke {
	/**
	 * Cast an IBinder object into an cn.asus.push.IAIDLInvoke interface,
	 * generating a proxy if needed.
	 */
	public static AidlInvoke asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("cn.asus.push.IAIDLInvoke");
		if (((iin != null) && (iin instanceof AidlInvoke))) {
			return ((AidlInvoke) iin);
		}
		return new AidlInvokeProxy(obj);
	}

	public static AidlInvoke getDefaultImpl() {
		return AidlInvokeProxy.defaultImpl;
	}
}
