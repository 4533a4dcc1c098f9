/*
 * Applies the remote ad config at startup: the Baidu settings are applied first, and the
 * third-party config is applied only when that step left the Baidu SDK off.
 */
package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.ZhiyueConfig;
import com.dormevio.zhiyue.android.ad.baidu.BaiduAdConfig;
import com.dormevio.zhiyue.android.ad.tt.ThirdPartyAdMixer;

public class AdManager {

	public static String TAG = "AdManager";

	public static void initAds(ZhiyueConfig zhiyueConfig) {
		if (zhiyueConfig != null) {
			BaiduAdConfig.applyConfig(zhiyueConfig);
			if (!BaiduAdConfig.isEnabled())
				ThirdPartyAdMixer.applyConfig(zhiyueConfig);
		}
	}

}
