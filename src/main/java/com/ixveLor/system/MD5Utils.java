package com.ixveLor.system;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the sign header: the lower-case hex MD5 digest of the time's decimal text.
 */
public class MD5Utils {

    public static String md5(long time) {
        try {
            // Hashes the decimal text, not the long's bytes: 42 is hashed as the two characters
            // "42".
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(time).getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so the padding is what keeps the result 32
            // digits long.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
