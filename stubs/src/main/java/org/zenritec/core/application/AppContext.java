package org.zenritec.core.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the maker's application context: one context, its metadata filled by the application. */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final Map<String, Object> appMetadata = new ConcurrentHashMap<>();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getAppMetadata() {
        return appMetadata;
    }
}
