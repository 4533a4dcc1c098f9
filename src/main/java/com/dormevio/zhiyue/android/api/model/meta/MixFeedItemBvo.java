/*
 * One entry of a mixed feed: a type string ("baiduAd" for ads the mixer inserts) and the Baidu
 * native ad it may carry.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.baidu.mobad.feeds.NativeResponse;

public class MixFeedItemBvo {

	private String type;
	private NativeResponse bdFeedAd;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public NativeResponse getBdFeedAd() {
		return bdFeedAd;
	}

	public void setBdFeedAd(NativeResponse bdFeedAd) {
		this.bdFeedAd = bdFeedAd;
	}
}
