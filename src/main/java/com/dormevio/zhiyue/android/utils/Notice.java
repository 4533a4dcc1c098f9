/*
 * Shows short toasts; showError shows only the exception's message text, not its type or stack.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

public class Notice {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showError(Context context, Exception e) {
		showToast(context, e.getMessage());
	}
}
