/*
 * Parcels a user profile as an int id, followed by twelve fields in a fixed order.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
	int id;
	String userName;
	String nickName;
	String realName;
	String avatarUrl;
	String email;
	Gender gender;
	String birthday;
	String phone;
	String address;
	String signature;
	String city;
	String province;

	public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(userName);
		dest.writeString(nickName);
		dest.writeString(realName);
		dest.writeString(avatarUrl);
		dest.writeString(email);
		// Gender goes through writeSerializable, in the middle of the strings. The creator must
		// call readSerializable at this same position, or every later field shifts.
		dest.writeSerializable(gender);
		dest.writeString(birthday);
		dest.writeString(phone);
		dest.writeString(address);
		dest.writeString(signature);
		dest.writeString(city);
		dest.writeString(province);
	}
}
