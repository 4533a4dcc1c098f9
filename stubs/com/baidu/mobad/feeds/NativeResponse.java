// Stand-in for the Baidu ad SDK (not served by any registry): a native feed ad.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface NativeResponse {

	enum MaterialType {
		NORMAL, VIDEO
	}

	String getTitle();

	String getDesc();

	List<String> getMultiPicUrls();

	String getImageUrl();

	int getMainPicWidth();

	int getMainPicHeight();

	MaterialType getMaterialType();

	boolean isAdAvailable(Context context);

	void recordImpression(View view);

	void handleClick(View view);
}
