/*
 * Checks the header map that HeaderUtils builds against libraries independent of the code under
 * test: Guava's MD5 for the sign, and java.util.Base64 for the Basic credentials. It also checks
 * the fixed key order and the constant type and version values.
 */
package com.ixveLor.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.hash.Hashing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HeaderUtilsTest {

    @Test
    @SuppressWarnings("deprecation")
    public void headersCarrySignedTimeAndBasicAuthorization() {
        Map<String, String> header = HeaderUtils.getHeaderMap("demo");
        // Fixes the iteration order of the keys as well as which keys are present.
        assertEquals(Arrays.asList("Authorization", "sign", "time", "type", "version"),
                new ArrayList<>(header.keySet()));
        String time = header.get("time");
        // time is whole seconds since the epoch, required to be within 5 s of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(time)) < 5);
        // Guava's hex is lower case and zero-padded, matching the %032x output of MD5Utils.md5.
        assertEquals(Hashing.md5().hashString(time, StandardCharsets.UTF_8).toString(), header.get("sign"));
        String authorization = header.get("Authorization");
        assertTrue(authorization.startsWith("Basic "));
        // substring(6) strips the six characters of "Basic ", and the rest must decode to "appid:"
        // plus the given id.
        assertEquals("appid:demo", new String(Base64.getDecoder().decode(authorization.substring(6)),
                StandardCharsets.UTF_8));
        assertEquals("Android", header.get("type"));
        assertEquals("1.1", header.get("version"));
    }
}
