// Stand-in for the maker's base module (com.brinotia.base.util.TextUtils).
package com.brinotia.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TextUtils {
    /** The hex MD5 of key and value, a request token the server can check. */
    public static String encrypt(String key, String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((key + value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
