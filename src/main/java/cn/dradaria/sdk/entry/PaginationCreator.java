/*
 * Rebuilds a Pagination from a Parcel by reading pageIndex then pageSize as ints; the writer must
 * use the same order.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class PaginationCreator implements Parcelable.Creator<Pagination> {
	@Override
	public Pagination createFromParcel(Parcel source) {
		Pagination info = new Pagination();
		info.pageIndex = source.readInt();
		info.pageSize = source.readInt();
		
		return info;
	}

	@Override
	public Pagination[] newArray(int size) {
		return null;
	}
}
