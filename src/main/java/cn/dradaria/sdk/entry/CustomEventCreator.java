/*
 * Rebuilds a CustomEvent from a Parcel by reading timestamp, eventId, label, params and count in
 * that order, which must match the order they were written.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomEventCreator implements
		Parcelable.Creator<CustomEvent> {
	@Override
	public CustomEvent createFromParcel(Parcel source) {
		CustomEvent info = new CustomEvent();
		info.timestamp = source.readLong();
		info.eventId = source.readString();
		info.label = source.readString();
		info.params = source.readString();
		info.count = source.readInt();

		return info;
	}

	@Override
	public CustomEvent[] newArray(int size) {
		return null;
	}
}
