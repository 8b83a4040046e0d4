package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class MyBaseInfo implements Parcelable {
	String uid;
	String userName;
	String nickName;

	public static final Parcelable.Creator<MyBaseInfo> CREATOR = new MyBaseInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(userName);
		dest.writeString(nickName);
	}
}
