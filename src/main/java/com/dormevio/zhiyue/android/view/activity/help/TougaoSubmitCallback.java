package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.widget.SubmitDialog;

class TougaoSubmitCallback implements SubmitDialog.ResultCallback {
    final HelpTougaoActivity activity;

    TougaoSubmitCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onResult(String message) {
        // -1 is Activity.RESULT_OK, reported whenever submission returns a result.
        activity.setResult(-1);
        activity.onSubmitSuccess();
    }
}
