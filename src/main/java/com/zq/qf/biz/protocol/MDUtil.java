package com.zq.qf.biz.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digest as 32 lower-case hex characters.
 */
public class MDUtil {

    public static String encryptByMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
