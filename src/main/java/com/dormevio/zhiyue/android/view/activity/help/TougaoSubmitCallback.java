/*
 * Submit dialog callback for HelpTougaoActivity that marks the activity result as RESULT_OK and
 * then calls onSubmitSuccess. The message passed in is not read.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.SubmitDialog;

class TougaoSubmitCallback implements SubmitDialog.ResultCallback {
    final HelpTougaoActivity activity;

    TougaoSubmitCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onResult(String message) {
        // Success is reported whenever submission returns a result.
        activity.setResult(Activity.RESULT_OK);
        activity.onSubmitSuccess();
    }
}
