// Stand-in for the Baidu ad SDK (not served by any registry): the options of one ad request.
package com.baidu.mobad.feeds;

public class RequestParameters {

	final int downloadAppConfirmPolicy;

	RequestParameters(int downloadAppConfirmPolicy) {
		this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
	}

	public static class Builder {
		private int downloadAppConfirmPolicy;

		public Builder downloadAppConfirmPolicy(int policy) {
			downloadAppConfirmPolicy = policy;
			return this;
		}

		public RequestParameters build() {
			return new RequestParameters(downloadAppConfirmPolicy);
		}
	}
}
