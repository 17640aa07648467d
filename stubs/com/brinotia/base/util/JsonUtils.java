// Stand-in for the maker's base module (com.brinotia.base.util.JsonUtils).
package com.brinotia.base.util;

import com.google.gson.Gson;

public class JsonUtils {
    public static final Gson GSON = new Gson();
}
