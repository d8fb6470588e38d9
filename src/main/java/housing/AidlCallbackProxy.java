/*
 * Wraps a remote IBinder as an AidlCallback. asBinder exposes it so the callback can be written
 * into a Parcel.
 */
package housing;

import android.os.IBinder;

public final class AidlCallbackProxy implements AidlCallback {
	public IBinder remote;

	public AidlCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public void call(ActionData data) {
	}

	public static AidlCallback defaultImpl;
}
