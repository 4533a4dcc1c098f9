/*
 * Dialog dismiss handler for HelpTougaoActivity that sets RESULT_OK on the activity before passing
 * control to onDismissed, as the cancel and submit callbacks also do.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class TougaoDismissListener implements DialogInterface.OnDismissListener {
    final HelpTougaoActivity activity;

    TougaoDismissListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        // Success is reported even on a plain dismiss.
        activity.setResult(Activity.RESULT_OK);
        activity.onDismissed();
    }
}
