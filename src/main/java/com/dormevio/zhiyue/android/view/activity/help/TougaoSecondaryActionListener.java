/*
 * Forwards a tap on its view to the activity presenter's performSecondaryAction, with the call
 * wrapped in the NBSEventTraceEngine enter and exit hooks so the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoSecondaryActionListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    TougaoSecondaryActionListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.presenter.performSecondaryAction();
        NBSEventTraceEngine.onClickEventExit();
    }
}
