/*
 * Handles clicks on one rendered Baidu feed ad by passing the holder's root view to the ad
 * response, wrapped in NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BaiduAdClickListener implements android.view.View.OnClickListener {
	final NativeResponse nativeResponse;
	final BaiduAdViewHolder holder;
	
	BaiduAdClickListener(BaiduAdViewHolder holder, NativeResponse nativeResponse) {
			this.holder = holder;
			this.nativeResponse = nativeResponse;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
			// The root view is passed rather than the clicked view, matching the view that
			// BaiduAdViewHolder.setData records the impression on.
			nativeResponse.handleClick(holder.root);
		NBSEventTraceEngine.onClickEventExit();
	}
}
