/*
 * Receives the result of a feed request and queues each non-null, non-video ad that reports itself
 * available into BaiduAdMixer.pendingAds. While fewer than five are queued it asks for more, so
 * loads chain until the pool fills. onNativeFail only logs, so a failed request ends the chain
 * until the mixer requests again.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;

import java.util.List;

final class BaiduAdLoadListener implements BaiduNative.BaiduNativeNetworkListener {
	
	@Override
	public void onNativeFail(NativeErrorCode reason) {
		LogUtils.e(BaiduAdMixer.TAG, "onNativeFail");
	}

	@Override
	public void onNativeLoad(List<NativeResponse> list) {

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				NativeResponse ad = list.get(i);
				if (ad!=null && ad.getMaterialType() != NativeResponse.MaterialType.VIDEO && ad.isAdAvailable(ZhiyueApplication.getInstance())) {
					BaiduAdMixer.pendingAds.add(ad);
				}
			}
		}
		
		if(BaiduAdMixer.pendingAds.size()<5)
			BaiduAdMixer.requestAds();
	}
}
