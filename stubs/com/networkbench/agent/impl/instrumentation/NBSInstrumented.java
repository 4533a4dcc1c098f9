// Stand-in for the NetworkBench agent (not served by any registry): marks traced classes.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
