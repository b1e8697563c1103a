package org.zenritec.sdk.toolkit.util.collection;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the maker's collection helpers. */
public class CollUtil {

    public static <K, V> Map<K, V> unmodifiableMap(K key, V value) {
        return Collections.singletonMap(key, value);
    }
}
