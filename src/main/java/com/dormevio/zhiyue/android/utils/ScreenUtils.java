package com.dormevio.zhiyue.android.utils;

import android.content.Context;

public class ScreenUtils {

	/** Screen width in pixels, set at the app's start. */
	public static int width;

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
