package cn.dradaria.sdk.constant;

import android.content.Context;
import android.os.Build;

import cn.dradaria.accountsdk.AccountServiceClient;

/**
 * The process's one account-service client. It is the client itself, so the screens call the
 * account service on it directly.
 */
public class AccountClientHolder extends AccountServiceClient {

	/** The manufacturer that the maker's ROM reports. */
	public static final String ROM_MANUFACTURER = "nubia";

	private static AccountClientHolder instance;

	private AccountClientHolder(Context context) {
		super(context.getApplicationContext());
	}

	public static synchronized void initClient(Context context) {
		if (instance == null) {
			instance = new AccountClientHolder(context);
		}
	}

	public static AccountClientHolder getInstance(Context context) {
		initClient(context);
		return instance;
	}

	public static AccountClientHolder getClient(Context context) {
		return getInstance(context);
	}

	/**
	 * Whether the device runs the maker's ROM, as its build reports it.
	 */
	public boolean isNubiaRom() {
		return ROM_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
	}
}
