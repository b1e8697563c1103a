package org.zenritec.core.tracer;

/** Stand-in for the maker's tracer factory: hands out the one tracer. */
public class TracerBridgeFactory {

    private static final TracerBridge TRACER_BRIDGE = new TracerBridge();

    public static TracerBridge getTracerBridge() {
        return TRACER_BRIDGE;
    }
}
