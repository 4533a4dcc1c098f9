/*
 * Plain bean that Gson fills by matching field names to JSON keys; a key missing from the file
 * leaves its field null.
 */
package com.dormevio.zhiyue.android;

/**
 * The app's settings, read from res/raw/zhiyue_config.json at start.
 */
public class ZhiyueConfig {

	private String baiduAdConfig;
	private String baiduFeedConfig;

	public String getBaiduAdConfig() {
		return baiduAdConfig;
	}

	public void setBaiduAdConfig(String baiduAdConfig) {
		this.baiduAdConfig = baiduAdConfig;
	}

	public String getBaiduFeedConfig() {
		return baiduFeedConfig;
	}

	public void setBaiduFeedConfig(String baiduFeedConfig) {
		this.baiduFeedConfig = baiduFeedConfig;
	}
}
