package com.ixveLor.system;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a string's UTF-8 bytes on one line, as the HTTP Basic Authorization header needs.
 */
public class Base64Utils {

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line. Without it, Android's encoder adds line breaks
        // that would corrupt a header value.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
