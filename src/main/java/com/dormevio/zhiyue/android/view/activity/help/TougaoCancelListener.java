/*
 * Dialog cancel handler for HelpTougaoActivity that sets the activity result to RESULT_OK and then
 * lets the activity run onCancelled.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class TougaoCancelListener implements DialogInterface.OnCancelListener {
    final HelpTougaoActivity activity;

    TougaoCancelListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // Cancelling also reports success.
        activity.setResult(Activity.RESULT_OK);
        activity.onCancelled();
    }
}
