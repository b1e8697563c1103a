package org.zenritec.sdk.toolkit.util.lang;

/** Stand-in for the maker's string helpers: null or length 0 is empty. */
public class StrUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
