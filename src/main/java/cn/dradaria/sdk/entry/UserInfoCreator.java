/*
 * Rebuilds a UserInfo from a Parcel in a fixed order. It reads an int id, then strings for the
 * names, avatar and email, then a serialized Gender, then strings for birthday, phone, address,
 * signature, city and province.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements
		Parcelable.Creator<UserInfo> {
	@Override
	public UserInfo createFromParcel(Parcel source) {
		UserInfo info = new UserInfo();
	    info.id = source.readInt();
	    info.userName = source.readString();
	    info.nickName = source.readString();
	    info.realName = source.readString();
	    info.avatarUrl = source.readString();
	    info.email = source.readString();
	    // readSerializable returns Object, so the cast restores the enum.
	    info.gender = (Gender) source.readSerializable();
	    info.birthday = source.readString();
	    info.phone = source.readString();
	    info.address = source.readString();
	    info.signature = source.readString();
	    info.city = source.readString();
	    info.province = source.readString();
		return info;
	}

	@Override
	public UserInfo[] newArray(int size) {
		return null;
	}
}
