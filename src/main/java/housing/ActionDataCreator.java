/*
 * Parcelable creator that rebuilds ActionData from a Parcel and allocates ActionData arrays.
 */
package housing;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new ActionData(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActionData[size];
	}
}
