/*
 * Login user fields whose setters store into this instance while the getters return SdkState's
 * static uid, nickName and userName, so the getters never read what the setters write.
 */
package cn.dradaria.sdk.entry;

import cn.dradaria.sdk.constant.SdkState;

public class LoginUserInfo {
	public static LoginUserInfo mUserInfo;
	private String mUid;
	private String mUserName;
	private String mNickName;

	public void setmUid(String uid) {
		mUid = uid;
	}

	public String getUid() {
		return SdkState.uid;
	}

	public void setNickName(String nickName) {
		mNickName = nickName;
	}

	public String getNickName() {
		return SdkState.nickName;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public String getUserName() {
		return SdkState.userName;
	}

}
