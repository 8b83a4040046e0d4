/*
 * Parcels a custom event as a long timestamp, three strings and an int count, in that order.
 * CustomEventCreator must read them back in exactly the same order.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomEvent implements Parcelable {
	long timestamp;
	String eventId;
	String label;
	String params;
	int count;

	public static final Parcelable.Creator<CustomEvent> CREATOR = new CustomEventCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timestamp);
		dest.writeString(eventId);
		dest.writeString(label);
		dest.writeString(params);
		dest.writeInt(count);
	}
}
