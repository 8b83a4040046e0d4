/*
 * Rebuilds a BaseUserInfo from a Parcel by reading uid, userName and nickName as strings in that
 * order, which must match the order they were written.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseUserInfoCreator implements
		Parcelable.Creator<BaseUserInfo> {
	@Override
	public BaseUserInfo createFromParcel(Parcel source) {
		BaseUserInfo info = new BaseUserInfo();
		info.uid = source.readString();
		info.userName = source.readString();
		info.nickName = source.readString();

		return info;
	}

	@Override
	public BaseUserInfo[] newArray(int size) {
		return null;
	}
}
