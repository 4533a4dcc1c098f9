// Stand-in for the Baidu ad SDK (not served by any registry): no ad service is reachable here,
// so every request is answered with no fill.
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.List;

public class BaiduNative {

	public interface BaiduNativeNetworkListener {
		void onNativeFail(NativeErrorCode reason);

		void onNativeLoad(List<NativeResponse> list);
	}

	final Context context;
	final String adPlaceId;
	final BaiduNativeNetworkListener listener;

	public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
		this.context = context;
		this.adPlaceId = adPlaceId;
		this.listener = listener;
	}

	public void makeRequest(RequestParameters parameters) {
		listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
	}
}
