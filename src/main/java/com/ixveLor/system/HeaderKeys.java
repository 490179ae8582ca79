/*
 * Holds header names for signed requests; sign is a reassignable static that HeaderUtils reads on
 * each call.
 */
package com.ixveLor.system;

public class HeaderKeys {
    public static String sign = "sign";
    public static final String AUTHORIZATION = "Authorization";
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String VERSION = "version";

}
