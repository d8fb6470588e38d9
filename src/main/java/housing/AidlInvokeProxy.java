/*
 * Marshals invoke into a Parcel and sends it over the remote binder without waiting for a reply.
 */
package housing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AidlInvokeProxy implements AidlInvoke {
	public IBinder remote;

	public AidlInvokeProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final void invoke(ActionData action, AidlCallback callbackB) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
			// A 1 or 0 marker tells the reader whether ActionData fields follow, so a null action
			// is encoded.
			if (action != null) {
				data.writeInt(1);
				action.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			data.writeStrongBinder(callbackB != null ? callbackB.asBinder() : null);
			// Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is passed.
			boolean ret = remote.transact(2, data, null, 1);
			if (!ret && AidlInvokeStub.getDefaultImpl() != null) {
				AidlInvokeStub.getDefaultImpl().invoke(action, callbackB);
			}
		} finally {
			// Recycled in finally so the Parcel is released even when transact throws.
			data.recycle();
		}
	}

	public static AidlInvoke defaultImpl;
}
