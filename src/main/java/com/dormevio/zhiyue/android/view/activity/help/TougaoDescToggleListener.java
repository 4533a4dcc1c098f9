/*
 * Click handler that reveals the ll_lhut_desc section of HelpTougaoActivity by hiding the tapped
 * view and showing that section. Nothing here reverses it, so the toggle is one-way.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoDescToggleListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    TougaoDescToggleListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.setVisibility(View.GONE);
        activity.findViewById(R.id.ll_lhut_desc).setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
