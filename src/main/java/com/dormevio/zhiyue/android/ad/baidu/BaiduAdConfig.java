/*
 * Parses the Baidu ad settings from ZhiyueConfig into static state that the mixer reads.
 * applyConfig enables the SDK once the main config string has a non-blank first ';' field, which
 * becomes the app id. It then initialises the SDK and parses the feed string. Mixing is on only
 * when both steps succeeded. Nothing resets the flags, so a later call with a blank config leaves
 * earlier values in place.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import android.content.Context;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.BaiduManager;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueConfig;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class BaiduAdConfig {

	public static String TAG = "BDAd";
	
	private static boolean sdkEnabled;
	private static boolean feedConfigured;
	private static String appKey;
	private static String feedId;
	private static int startIndex;
	private static int step;

	public static void applyConfig(ZhiyueConfig zhiyueConfig) {
		String s = zhiyueConfig.getBaiduAdConfig();
		// The string must contain ';' even though only the first field is read, so a value with no
		// semicolon leaves the SDK off.
		if (!StringUtils.isBlank(s) && s.contains(";")) {
			String[] configs = s.split(";");
			if (configs.length != 0 && !StringUtils.isBlank(configs[0])) {
				appKey = configs[0];
				LogUtils.e(TAG, "BDkEY=" + appKey);
				sdkEnabled = true;
				// init has to run after appKey is set, because it passes getAppSid() to AdView.
				init(ZhiyueApplication.getInstance());
				
				parseFeedConfig(zhiyueConfig);
				applyReserved3(zhiyueConfig);
				applyReserved2(zhiyueConfig);
				applyReserved1(zhiyueConfig);
			}
		}
	}

	// Expected format: "start,step;feedId;..."
	private static void parseFeedConfig(ZhiyueConfig zhiyueConfig) {
		// At least three ';' fields are needed, because split drops trailing empty fields:
		// "3,5;abc;x" gives startIndex 3, step 5 and feedId "abc", while "3,5;abc;" splits into
		// two fields and is rejected.
		String s = zhiyueConfig.getBaiduFeedConfig();
		if (!StringUtils.isBlank(s) && s.contains(",") && s.contains(";")) {
			String[] configs = s.split(";");
			if (configs.length >= 3) {
				String index = configs[0];
				String feed = configs[1];
				if (!StringUtils.isBlank(index) && index.contains(",") && !StringUtils.isBlank(feed)) {
					// A non-numeric start or step makes parseInt throw, and the exception is
					// swallowed, so feedConfigured stays false; if only the step fails, startIndex
					// has already been overwritten.
					try {
						String[] startAndStep = index.split(",");
						startIndex = Integer.parseInt(startAndStep[0]);
						step = Integer.parseInt(startAndStep[1]);
						feedId = feed;
						LogUtils.e(TAG, "BDSTART=" + startIndex);
						LogUtils.e(TAG, "BDSTEP=" + step);
						LogUtils.e(TAG, "BDFEEDID=" + feedId);
						feedConfigured = true;
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private static void applyReserved1(ZhiyueConfig zhiyueConfig) {
		
	}

	private static void applyReserved2(ZhiyueConfig zhiyueConfig) {
		
	}

	private static void applyReserved3(ZhiyueConfig zhiyueConfig) {
		
	}

	private static void init(Context context) {
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
		AdSettings.setSupportHttps(true);
		AdView.setAppSid(context, getAppSid());
		BaiduManager.init(ZhiyueApplication.getInstance());
	}

	public static boolean isEnabled() {
		return sdkEnabled;
	}
	
	public static boolean isMixEnabled() {
		return sdkEnabled && feedConfigured;
	}

	public static String getFeedId() {
		return feedId;
	}

	public static int getStartIndex() {
		// Negative parsed values are clamped to 0 here rather than at parse time, so callers never
		// see a negative start or step.
		return startIndex<0?0:startIndex;
	}

	public static int getStep() {
		return step<0?0:step;
	}

	public static String getAppSid() {
		return appKey;
	}
}
