package com.dormevio.zhiyue.android.view.activity.help;

import android.content.DialogInterface;

class TougaoCancelListener implements DialogInterface.OnCancelListener {
    final HelpTougaoActivity activity;

    TougaoCancelListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // -1 is Activity.RESULT_OK, so cancelling also reports success.
        activity.setResult(-1);
        activity.onCancelled();
    }
}
