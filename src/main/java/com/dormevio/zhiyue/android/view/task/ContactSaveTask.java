/*
 * Posts a Contact to the API's /contact path on a background thread and parses the reply back into
 * a Contact. onBegin runs on the UI thread before the request, and onFinish runs after it with
 * either the error or the parsed contact. The static post helper is also used by SubmitDialog, so
 * both share one OkHttpClient and the same handling of refusals.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Saves a contact on the API server in the background.
 */
public class ContactSaveTask extends AsyncTask<Void, Void, Contact> {

    public interface Callback {
        void onBegin();

        void onFinish(Exception exception, Contact result);
    }

    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One client for all requests, so OkHttp's connection pool and threads are shared.
     */
    static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final Contact contact;
    private final Callback callback;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the UI thread sees the value.
     */
    private Exception exception;

    public ContactSaveTask(Context context, Contact contact, Callback callback) {
        this.url = context.getString(R.string.api_base_url) + "/contact";
        this.contact = contact;
        this.callback = callback;
    }

    /** Posts the object as JSON; a refusal throws with the server's message. */
    public static String post(String url, Object object) throws IOException {
        Gson gson = new Gson();
        Request request = new Request.Builder().url(url).post(RequestBody.create(gson.toJson(object), JSON)).build();
        // try-with-resources closes the response and its body on every path, including the throw
        // below.
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                // A refusal's body is read as a JSON object, and its message field becomes the
                // error text. For example, a 400 reply with {"message":"Phone required"} throws
                // IOException("Phone required").
                throw new IOException(gson.fromJson(body, JsonObject.class).get("message").getAsString());
            }
            return body;
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Contact doInBackground(Void... params) {
        try {
            // Any failure here, whether network, refusal or parsing, ends as a null result, with
            // the exception kept for onFinish.
            return new Gson().fromJson(post(url, contact), Contact.class);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Contact result) {
        callback.onFinish(exception, result);
    }
}
