// Replacement for okhttplib (not served under these obfuscated names): the outcome of one call,
// its body and, once a callback has parsed it, its data.
package com.okhttplib;

public class a_2 {

	private final boolean successful;
	public final String body;
	private Object data;

	public a_2(boolean successful, String body) {
		this.successful = successful;
		this.body = body;
	}

	/** Whether the server answered with a 2xx status. */
	public boolean awr() {
		return successful;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
