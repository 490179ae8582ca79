/*
 * Builds request headers for an app: the time in seconds, the MD5Utils value for that time,
 * platform type, version, and Basic authorization of "appid:" plus the id.
 */
package com.ixveLor.system;

import java.util.Map;
import java.util.TreeMap;

public class HeaderUtils {

    public static Map<String, String> getHeaderMap(String appId) {
        // Whole seconds, truncated: 12345678 ms becomes 12345.
        long time = System.currentTimeMillis() / 1000;
        // A TreeMap sorts keys case-sensitively, giving Authorization, sign, time, type, version.
        Map<String, String> header = new TreeMap<>();
        header.put("time", String.valueOf(time));
        header.put(HeaderKeys.sign, MD5Utils.md5(time));
        header.put("type", "Android");
        header.put("Authorization", "Basic " + Base64Utils.encode("appid:" + appId));
        header.put("version", "1.1");
        return header;
    }
}
