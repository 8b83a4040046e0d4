package cn.dradaria.sdk.entry;

import android.os.Parcelable;

/**
 * The same fields and parcel layout as BaseUserInfo, under its own creator.
 */
public class MyBaseInfo extends BaseUserInfo {

	public static final Parcelable.Creator<MyBaseInfo> CREATOR = new MyBaseInfoCreator();
}
