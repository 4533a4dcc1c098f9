// Stand-in for the app's second ad network, which is not part of this source: it takes its
// config and serves no ads.
package com.dormevio.zhiyue.android.ad.tt;

import com.dormevio.zhiyue.android.ZhiyueConfig;

public class ThirdPartyAdMixer {

	public static ZhiyueConfig config;

	public static void applyConfig(ZhiyueConfig zhiyueConfig) {
		config = zhiyueConfig;
	}
}
