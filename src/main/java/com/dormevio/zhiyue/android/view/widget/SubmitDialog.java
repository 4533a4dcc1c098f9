/*
 * Sends the draft to /post through ContactSaveTask.post from onStart, so the request starts when
 * the dialog is shown. On success, the reply's message field goes to the callback; any exception,
 * including a server refusal, is shown as a toast instead. The dialog closes itself on both
 * outcomes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.view.task.ContactSaveTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Sends the draft while it shows, then closes and hands on the server's message or shows the failure.
 */
public class SubmitDialog extends ProgressDialog {

    public interface ResultCallback {
        void onResult(String message);
    }

    private final TougaoDraft draft;
    private final ResultCallback callback;

    public SubmitDialog(Context context, TougaoDraft draft, ResultCallback callback) {
        super(context);
        this.draft = draft;
        this.callback = callback;
        setMessage(context.getString(R.string.submitting));
    }

    @Override
    public void onStart() {
        super.onStart();
        final String url = getContext().getString(R.string.api_base_url) + "/post";
        // The result type is Object so one value can carry either the message string or the
        // exception to onPostExecute.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return new Gson().fromJson(ContactSaveTask.post(url, draft), JsonObject.class).get("message").getAsString();
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Closes before reporting, on both outcomes.
                dismiss();
                if (result instanceof Exception) {
                    Notice.showError(getContext(), (Exception) result);
                } else {
                    callback.onResult((String) result);
                }
            }
        }.execute();
    }
}
