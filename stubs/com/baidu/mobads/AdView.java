// Stand-in for the Baidu ad SDK (not served by any registry): keeps the app sid it is given.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

	static String appSid;

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}
}
