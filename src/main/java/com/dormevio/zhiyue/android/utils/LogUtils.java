package com.dormevio.zhiyue.android.utils;

import android.util.Log;

public class LogUtils {

	public static void e(String tag, String msg) {
		// Log refuses a null message, and exception messages may be null.
		Log.e(tag, msg == null ? "null" : msg);
	}
}
