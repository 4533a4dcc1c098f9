/*
 * Gives access to the shared image loader that ZhiyueApplication initialises, and builds one set
 * of display options (square loading placeholder, memory caching) on first request, returning that
 * same object afterwards.
 */
package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHelper {

	private static DisplayImageOptions defaultImageOptions;

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getDefaultImageOptions() {
		if (defaultImageOptions == null) {
			defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading_square).cacheInMemory(true).build();
		}
		return defaultImageOptions;
	}
}
