package org.zenritec.core.tracer;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the maker's tracer: the trace context is a map per thread. */
public class TracerBridge {

    private final ThreadLocal<Map<String, String>> context = ThreadLocal.withInitial(HashMap::new);

    public void inject(Map<String, String> entries) {
        context.get().putAll(entries);
    }

    public Map<String, String> getContext() {
        return context.get();
    }
}
