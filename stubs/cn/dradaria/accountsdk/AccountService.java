// Stand-in for the account service behind the client library: accounts, SMS codes and mails it
// "sends", captchas, email activation, one-time unique codes for the game login and the ROM's
// signed-in system account, all in memory. The host reads the codes and mails back, as a phone or
// a mailbox would, and signs in the system account.
package cn.dradaria.accountsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import cn.dradaria.accountsdk.aidl.SystemAccountInfo;

public final class AccountService {

	private static final Map<String, String> passwords = new HashMap<String, String>();
	private static final Map<String, String> inactiveEmails = new HashMap<String, String>();
	private static final Map<String, String> smsCodes = new HashMap<String, String>();
	private static final Map<String, List<String>> mails = new HashMap<String, List<String>>();
	private static final Map<String, String> uniqueCodes = new HashMap<String, String>();
	private static final Random random = new Random();
	private static String captcha;
	private static SystemAccountInfo systemAccount;
	private static boolean systemServiceDead;

	private AccountService() {
	}

	public static synchronized void clear() {
		passwords.clear();
		inactiveEmails.clear();
		smsCodes.clear();
		mails.clear();
		uniqueCodes.clear();
		captcha = null;
		systemAccount = null;
		systemServiceDead = false;
	}

	// ---- the host's side: a phone, a mailbox, the ROM's settings

	public static synchronized void addAccount(String account, String password) {
		passwords.put(account, password);
	}

	public static synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	public static synchronized List<String> mailsTo(String email) {
		List<String> list = mails.get(email);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	/** Clicking the activation link of a registration mail. */
	public static synchronized void activateMail(String email) {
		String password = inactiveEmails.remove(email);
		if (password != null) {
			passwords.put(email, password);
		}
	}

	/** What the captcha image shows. */
	public static synchronized String currentCaptcha() {
		return captcha;
	}

	public static synchronized void signInSystemAccount(String account, String tokenId, String tokenKey) {
		systemAccount = new SystemAccountInfo(account, tokenId, tokenKey);
	}

	public static synchronized SystemAccountInfo systemAccount() {
		return systemAccount;
	}

	/** The ROM's account service process dies: the client's binder calls then throw. */
	public static synchronized void killSystemService() {
		systemServiceDead = true;
	}

	static synchronized boolean isSystemServiceDead() {
		return systemServiceDead;
	}

	// ---- the backend's side

	/** The account a one-time unique code stands for, or null; the code is used up. */
	public static synchronized String redeemUniqueCode(String code) {
		return code == null ? null : uniqueCodes.remove(code);
	}

	// ---- the service's own rules, called by the client

	static synchronized int checkLogin(String account, String password) {
		if (!passwords.containsKey(account)) {
			return 2000;
		}
		return passwords.get(account).equals(password) ? 0 : 2001;
	}

	static synchronized String newUniqueCode(String account) {
		String code = UUID.randomUUID().toString();
		uniqueCodes.put(code, account);
		return code;
	}

	static synchronized boolean isRegistered(String account) {
		return passwords.containsKey(account);
	}

	static synchronized void sendSms(String phone) {
		smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
	}

	/** Checks and uses up the code last sent to the phone. */
	static synchronized boolean useSmsCode(String phone, String code) {
		if (code == null || !code.equals(smsCodes.get(phone))) {
			return false;
		}
		smsCodes.remove(phone);
		return true;
	}

	static synchronized String newCaptcha() {
		captcha = String.format("%04d", random.nextInt(10000));
		return captcha;
	}

	/** Checks and uses up the captcha shown. */
	static synchronized boolean useCaptcha(String code) {
		boolean right = captcha != null && captcha.equalsIgnoreCase(code);
		captcha = null;
		return right;
	}

	static synchronized void sendMail(String email, String text) {
		if (!mails.containsKey(email)) {
			mails.put(email, new ArrayList<String>());
		}
		mails.get(email).add(text);
	}

	static synchronized boolean hasMail(String email) {
		return mails.containsKey(email);
	}

	static synchronized void addInactiveEmail(String email, String password) {
		inactiveEmails.put(email, password);
	}

	static synchronized boolean isInactive(String email) {
		return inactiveEmails.containsKey(email);
	}

	static synchronized void setPassword(String account, String password) {
		passwords.put(account, password);
	}
}
