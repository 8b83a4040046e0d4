/*
 * Parcels a page request as two ints, pageIndex then pageSize. Its creator must read them in that
 * order.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class Pagination implements Parcelable {
	int pageIndex;
	int pageSize;

	public static final Parcelable.Creator<Pagination> CREATOR = new PaginationCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pageIndex);
		dest.writeInt(pageSize);
	}
}
