/*
 * Rebuilds a MyBaseInfo from a Parcel by reading uid, userName and nickName as strings, in the
 * same order they must have been written.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class MyBaseInfoCreator implements Parcelable.Creator<MyBaseInfo> {
	@Override
	public MyBaseInfo createFromParcel(Parcel source) {
		MyBaseInfo info = new MyBaseInfo();
		info.uid = source.readString();
		info.userName = source.readString();
		info.nickName = source.readString();
		return info;
	}

	@Override
	public MyBaseInfo[] newArray(int size) {
		return null;
	}
}
