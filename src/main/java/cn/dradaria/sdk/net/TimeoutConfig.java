package cn.dradaria.sdk.net;

/**
 * 网络超时配置，相关网络连接超时（connect timeout）和数据读取超时（read timeout）有关
 *
 */
public class TimeoutConfig {

	// 连接超时
	protected static int connectTimeout = 30 * 1000;
	// 读取超时
	protected static int readTimeout = 30 * 1000;

}
