// Stand-in for the SDK's backend: an HTTP server in this process on 127.0.0.1, on a port picked at
// start. It reads RequestPacket's format on /sdk and answers in ResponsePacket's (actions 1 init,
// 2 login, 4 account area, 6 nickname, 8 logout, 13 avatar), and records the event and stats posts
// on /event. It keeps the apps the host registers, the sessions and each account's user record.
package cn.dradaria.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.crypto.ByteUtils;
import cn.dradaria.sdk.crypto.Md5Util;
import cn.dradaria.sdk.util.DeviceInfo;
import cn.dradaria.sdk.util.GzipUtil;

public class BackendServer {

	/** One account's record at the backend. */
	public static class User {
		public final String uid;
		public final String userName;
		public String nickName;
		public String avatarPath = "/avatar/default.png";

		User(String uid, String userName) {
			this.uid = uid;
			this.userName = userName;
			this.nickName = userName;
		}
	}

	private final HttpServer server;
	private final Map<Integer, String> apps = new HashMap<Integer, String>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> accountAreas = new HashMap<String, String>();
	private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<String> stats = Collections.synchronizedList(new ArrayList<String>());
	private String publicKey = ServerConfig.defaultPublicKey;
	private String loginResult;
	private int avatarCount;

	private BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdk", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply;
				synchronized (BackendServer.this) {
					reply = answer(read(exchange.getRequestBody()));
				}
				send(exchange, reply);
			}
		});
		server.createContext("/event", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				record(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
				send(exchange, "ok".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public static BackendServer start() throws IOException {
		return new BackendServer();
	}

	public void stop() {
		server.stop(0);
	}

	/** The base address to give ServerConfig through its setting. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized void registerApp(int appId, String appKey) {
		apps.put(appId, appKey);
	}

	public synchronized void setPublicKey(String modulusHex) {
		publicKey = modulusHex;
	}

	/** The "Result" text that login replies carry from now on, as for a refused account. */
	public synchronized void setLoginResult(String result) {
		loginResult = result;
	}

	public synchronized User user(String account) {
		return users.get(account);
	}

	public synchronized boolean hasSession(String sessionId) {
		return sessions.containsKey(sessionId);
	}

	public synchronized void dropSessions() {
		sessions.clear();
	}

	public synchronized String accountArea(String account) {
		return accountAreas.get(account);
	}

	public List<Map<String, String>> events() {
		return new ArrayList<Map<String, String>>(events);
	}

	public List<String> stats() {
		return new ArrayList<String>(stats);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static byte[] packet(int code, JSONObject body) {
		byte[] zipped = GzipUtil.compress(body.toString().getBytes(StandardCharsets.UTF_8));
		byte[] out = Arrays.copyOf(ByteUtils.intToBytes(code), 4 + zipped.length);
		System.arraycopy(zipped, 0, out, 4, zipped.length);
		return out;
	}

	private byte[] answer(byte[] data) {
		try {
			short action = ByteUtils.bytesToShort(Arrays.copyOfRange(data, 1, 3));
			JSONObject request = new JSONObject(
					new String(GzipUtil.decompress(Arrays.copyOfRange(data, 3, data.length)), StandardCharsets.UTF_8));
			JSONObject params = request.getJSONObject("params");
			JSONObject reply = new JSONObject();
			int code;
			switch (action) {
			case 1:
				code = init(request.getInt("app_id"), params, reply);
				break;
			case 2:
				code = login(params, reply);
				break;
			case 4:
				accountAreas.put(params.optString("account"), params.optString("area_code"));
				code = 0;
				break;
			case 6:
				code = withSession(request, new SessionAction() {
					public void run(User user, JSONObject params, JSONObject reply) {
						user.nickName = params.optString("nick_name");
					}
				}, params, reply);
				break;
			case 8:
				sessions.remove(params.optString("session_id"));
				code = 0;
				break;
			case 13:
				code = withSession(request, new SessionAction() {
					public void run(User user, JSONObject params, JSONObject reply) throws Exception {
						user.avatarPath = "/avatar/" + user.uid + "/" + (++avatarCount) + ".png";
						reply.put("avatar_path", user.avatarPath);
					}
				}, params, reply);
				break;
			default:
				code = 1500;
			}
			return packet(code, reply);
		} catch (Exception e) {
			e.printStackTrace();
			return packet(1500, new JSONObject());
		}
	}

	private int init(int appId, JSONObject params, JSONObject reply) throws Exception {
		if (!apps.containsKey(appId)) {
			return 1001;
		}
		if (!publicKey.equalsIgnoreCase(params.optString(DeviceInfo.xorDecode("8F8A9DA0949A86")))) {
			reply.put("PubKey", publicKey);
			return 1002;
		}
		String session = UUID.randomUUID().toString().replace("-", "");
		reply.put("session_id", session);
		reply.put("server_time", String.valueOf(System.currentTimeMillis() / 1000));
		reply.put("service_phone", "4000000000");
		return 0;
	}

	private int login(JSONObject params, JSONObject reply) throws Exception {
		String account;
		switch (params.optInt("mode", -1)) {
		case 0:
			account = AccountService.redeemUniqueCode(params.optString("unique_code", null));
			break;
		case 1:
			account = systemAccount(params.optString("token_id"), params.optString("sso_info"));
			break;
		case 2:
			User user = sessions.get(params.optString("session_id"));
			if (user == null) {
				return 2;
			}
			account = user.userName;
			break;
		default:
			return 1500;
		}
		if (account == null) {
			return 2002;
		}
		User user = users.get(account);
		if (user == null) {
			user = new User(String.valueOf(10001 + users.size()), account);
			users.put(account, user);
		}
		if (loginResult != null) {
			reply.put("Result", loginResult);
			return 0;
		}
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(session, user);
		reply.put(DeviceInfo.xorDecode("8c9a8c8c969091a0969b"), session);
		reply.put(DeviceInfo.xorDecode("8a969b"), user.uid);
		reply.put(DeviceInfo.xorDecode("91969c94a0919e929a"), user.nickName);
		reply.put(DeviceInfo.xorDecode("8a8c9a8da0919e929a"), user.userName);
		reply.put(DeviceInfo.xorDecode("8f8d909996939aa08a8d93"), user.avatarPath);
		return 0;
	}

	/**
	 * The system account's name when sso_info decrypts, with the token's key, to this token id
	 * and a time within five minutes; else null.
	 */
	private static String systemAccount(String tokenId, String ssoInfo) {
		SystemAccountInfo info = AccountService.systemAccount();
		if (info == null || !info.getTokenId().equals(tokenId)) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(info.getTokenKey().substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(tokenId.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
			String text = new String(cipher.doFinal(android.util.Base64.decode(ssoInfo, android.util.Base64.DEFAULT)),
					StandardCharsets.UTF_8);
			String prefix = "token_id=" + tokenId + "&time=";
			if (!text.startsWith(prefix)) {
				return null;
			}
			long time = Long.parseLong(text.substring(prefix.length()));
			return Math.abs(System.currentTimeMillis() / 1000 - time) <= 300 ? info.getAccount() : null;
		} catch (Exception e) {
			return null;
		}
	}

	private interface SessionAction {
		void run(User user, JSONObject params, JSONObject reply) throws Exception;
	}

	private int withSession(JSONObject request, SessionAction action, JSONObject params, JSONObject reply)
			throws Exception {
		User user = sessions.get(request.optString("session_id"));
		if (user == null) {
			return 2;
		}
		action.run(user, params, reply);
		return 0;
	}

	/** An event report, checked against its Sign, or a stats post. */
	private void record(String form) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		if (fields.containsKey("statsId")) {
			stats.add(fields.get("statsId"));
			return;
		}
		String appKey;
		synchronized (this) {
			appKey = apps.get(Integer.valueOf(fields.get("appId")));
		}
		String[] signed = { "eventCategroy", "eventAction", "eventLable", "eventValue", "eventName", "appId",
				"packageName", "channelId", "iMei", "iMsi", "platform", "mobileType", "fwVersion", "mac" };
		StringBuilder text = new StringBuilder();
		for (String name : signed) {
			text.append(fields.get(name));
		}
		text.append(appKey);
		try {
			String sign = Md5Util.md5HexString(URLEncoder.encode(text.toString(), "utf-8").getBytes());
			fields.put("signValid", String.valueOf(sign.equals(fields.get("Sign"))));
		} catch (Exception e) {
			fields.put("signValid", "false");
		}
		events.add(fields);
	}
}
