/*
 * Rebuilds a ThirdUserInfo from a Parcel through its setters. It reads seven strings in the order
 * ThirdUserInfo.writeToParcel writes them, from platform through email.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class ThirdUserInfoCreator implements Parcelable.Creator<ThirdUserInfo> {
	@Override
	public ThirdUserInfo createFromParcel(Parcel source) {
		ThirdUserInfo info = new ThirdUserInfo();
		info.setPlatform(source.readString());
		info.setOpenId(source.readString());
		info.setAccessToken(source.readString());
		info.setRefreshToken(source.readString());
		info.setNickname(source.readString());
		info.setAvatarUrl(source.readString());
		info.setEmail(source.readString());
		return info;
	}

	@Override
	public ThirdUserInfo[] newArray(int size) {
		return null;
	}
}
