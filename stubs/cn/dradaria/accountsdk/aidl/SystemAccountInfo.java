// Stand-in for the ROM's account service: the signed-in system account's token.
package cn.dradaria.accountsdk.aidl;

public class SystemAccountInfo {
	private final String account;
	private final String tokenId;
	private final String tokenKey;

	public SystemAccountInfo(String account, String tokenId, String tokenKey) {
		this.account = account;
		this.tokenId = tokenId;
		this.tokenKey = tokenKey;
	}

	public String getAccount() {
		return account;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getTokenKey() {
		return tokenKey;
	}
}
