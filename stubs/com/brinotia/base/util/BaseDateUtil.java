// Stand-in for the maker's base module (com.brinotia.base.util.BaseDateUtil).
package com.brinotia.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseDateUtil {
    /** yyyy-MM-dd, so that days compare as strings. */
    public static String getSimpleDateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
