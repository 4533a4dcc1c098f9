package com.dormevio.zhiyue.android.view.activity.help;

import android.content.DialogInterface;

class TougaoDismissListener implements DialogInterface.OnDismissListener {
    final HelpTougaoActivity activity;

    TougaoDismissListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface arg0) {
        // -1 is Activity.RESULT_OK, reported even on a plain dismiss.
        activity.setResult(-1);
        activity.onDismissed();
    }
}
