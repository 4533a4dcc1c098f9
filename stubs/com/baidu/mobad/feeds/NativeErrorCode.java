// Stand-in for the Baidu ad SDK (not served by any registry): why a request got no ad.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
	LOAD_AD_FAILED
}
