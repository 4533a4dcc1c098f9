/*
 * Sets up process-wide state once, when the app process starts. It records itself as the shared
 * instance, stores the screen width, and starts the image loader with default settings. It then
 * parses the bundled JSON config with Gson and hands it to the ad setup, after which the ad mixer
 * is initialised.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.ad.AdManager;
import com.dormevio.zhiyue.android.ad.AdMixer;
import com.dormevio.zhiyue.android.utils.ScreenUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.InputStreamReader;

public class ZhiyueApplication extends Application {

	private static ZhiyueApplication instance;

	public static ZhiyueApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance() returns null until this line has run.
		instance = this;
		// Stored before any ad view is bound; the Baidu ad holder sizes large images from this
		// width.
		ScreenUtils.width = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ZhiyueConfig config = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.zhiyue_config)), ZhiyueConfig.class);
		AdManager.initAds(config);
		AdMixer.init();
	}
}
