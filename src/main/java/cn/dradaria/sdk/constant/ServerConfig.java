package cn.dradaria.sdk.constant;

/**
 * Server addresses. Both come from one base address, read from the system property
 * {@value #SERVER_PROPERTY}; no address is written into the code.
 */
public final class ServerConfig {

	public static final String SERVER_PROPERTY = "dradaria.sdk.server";

	/** Hex modulus of the public key that util.RsaUtil holds (exponent 10001). */
	public static String defaultPublicKey = "eb99abf7d22f3f4525f5faec6b3ad5576b7ebcb3ab6e635686d7aeaaa9d55d630104b76cea5a289d97f1bd9bc5c13f7db536fb96a60b623c1fab4ddd7c3ed50a786d464f63bc940dbb1ab2451e01968aa937d02e00192f465e4ee5103dddfe07278d6ad41b68d8e09bada9d0159b51c1ed8e6c579d19ac0b82c2172fbd9a57b1";

	private static String baseUrl() {
		String base = System.getProperty(SERVER_PROPERTY, "");
		return base.endsWith("/") ? base : base + "/";
	}

	public static String getServerUrl() {
		return baseUrl() + "sdk";
	}

	public static String getEventReportUrl() {
		return baseUrl() + "event";
	}
}
