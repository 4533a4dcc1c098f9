// Stand-in for the NetworkBench agent (not served by any registry): no tracing here, so the
// trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

	public static void onClickEventEnter(View view, Object listener) {
	}

	public static void onClickEventExit() {
	}
}
