// Replacement for okhttplib (not served under these obfuscated names): a callback that sends a
// GET through OkHttp off the main thread and hands the answer, parsed with Gson into a T or a
// List<T>, to onResponse on the main thread.
package com.okhttplib.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.a_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class e<T> {

	private static final OkHttpClient client = new OkHttpClient();

	/** List.class for a list of T, null for a single T. */
	public abstract Class parserResultListOrMap();

	public abstract Class<T> parserResultBean();

	public void onResponse(a_2 result) throws IOException {
		if (result.awr() && result.body != null) {
			Class container = parserResultListOrMap();
			result.setData(new Gson().fromJson(result.body, container == null ? parserResultBean()
					: TypeToken.getParameterized(container, parserResultBean()).getType()));
		}
	}

	public void doGetAsync(String url) {
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException exception) {
				deliver(new a_2(false, null));
			}

			public void onResponse(Call call, Response response) throws IOException {
				deliver(new a_2(response.isSuccessful(), response.body().string()));
			}
		});
	}

	private void deliver(final a_2 result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					onResponse(result);
				} catch (IOException exception) {
					Log.w("okhttplib", exception);
				}
			}
		});
	}
}
