/*
 * Carries a user's identity from a third-party platform: the platform name, the user's id there,
 * access and refresh tokens, nickname, avatar URL and email. writeToParcel flattens these seven
 * strings, and ThirdUserInfoCreator rebuilds the object from them.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdUserInfo implements Parcelable {

	private String platform; // 第三方平台名称
	private String openId; // 第三方平台用户身份ID
	private String accessToken; // 第三方平台授权令牌
	private String refreshToken; // 第三方平台更新授权令牌
	private String nickname; // 用户昵称
	private String avatarUrl; // 用户头像url
	private String email; // 邮箱地址
	

	public String getPlatform() {
		return platform;
	}


	public void setPlatform(String platform) {
		this.platform = platform;
	}


	public String getOpenId() {
		return openId;
	}


	public void setOpenId(String openId) {
		this.openId = openId;
	}


	public String getAccessToken() {
		return accessToken;
	}


	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}


	public String getRefreshToken() {
		return refreshToken;
	}


	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}


	public String getNickname() {
		return nickname;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	public String getAvatarUrl() {
		return avatarUrl;
	}


	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	/**
	 * Android finds this static field by name when unparcelling a ThirdUserInfo.
	 */
	public static final Parcelable.Creator<ThirdUserInfo> CREATOR = new ThirdUserInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is platform, openId, accessToken, refreshToken, nickname, avatarUrl, email.
		// ThirdUserInfoCreator reads in this order, and because all seven are strings a mismatch
		// would not fail but would silently swap values.
		dest.writeString(this.getPlatform());
		dest.writeString(this.getOpenId());
		dest.writeString(this.getAccessToken());
		dest.writeString(this.getRefreshToken());
		dest.writeString(this.getNickname());
		dest.writeString(this.getAvatarUrl());
		dest.writeString(this.getEmail());
	}

	@Override
	public int describeContents() {
		// Zero means no file descriptors are written.
		return 0;
	}

}
