// Stand-in for the Baidu ad SDK (not served by any registry): SDK-wide settings.
package com.baidu.mobads;

public class AdSettings {

	static boolean supportHttps;

	public static void setSupportHttps(boolean support) {
		supportHttps = support;
	}
}
