// Stand-in for the Baidu ad SDK (not served by any registry): SDK start.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {

	static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}
}
