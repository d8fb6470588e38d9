/*
 * Parcelable pair of a string tag and a Bundle of extras.
 */
package housing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ActionData implements Parcelable {
	public String tag;
	public Bundle extras;

	public ActionData(String key, Bundle extras) {
		this.tag = key;
		this.extras = extras;
	}

	/**
	 * Reads tag then extras, the same order writeToParcel writes them; changing either order
	 * breaks unparceling.
	 */
	public ActionData(Parcel parcel) {
		tag = parcel.readString();
		extras = parcel.readBundle();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(tag);
		parcel.writeBundle(extras);
	}

	public int describeContents() {
		return 0;
	}


	public static final Parcelable.Creator<ActionData> CREATOR = new ActionDataCreator();
}
