// Stand-in for the maker's base module (com.brinotia.base.util.StringUtil).
package com.brinotia.base.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
