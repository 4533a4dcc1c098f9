/*
 * Drives the header progress indicator around a ContactSaveTask for HelpTougaoActivity and routes
 * the outcome. An exception is shown through Notice, a null contact shows the save_contact_failed
 * message, and a saved contact goes to onContactSaved.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.view.task.ContactSaveTask;

class TougaoSaveCallback implements ContactSaveTask.Callback {
    final HelpTougaoActivity activity;

    TougaoSaveCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onFinish(Exception exception, Contact result) {
        // The indicator is hidden first so it clears on every outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (exception != null) {
            Notice.showError(activity.getActivity(), exception);
        } else if (result == null) {
            activity.showError(activity.getString(R.string.save_contact_failed));
        } else {
            activity.onContactSaved();
        }
    }
}
