/*
 * Static hashing helper: md5my digests a string's UTF-8 bytes with MD5 and writes the 16-byte
 * digest out as lower-case hex.
 */
package com.seltalin.pet.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CommonTools {
    private CommonTools() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits (request signs).
     */
    public static String md5my(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // "%02x" pads to two digits and prints a negative byte as its unsigned value, so
                // 0x0a gives "0a" and -1 gives "ff"; the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is rethrown unchecked rather
            // than handled.
            throw new IllegalStateException(e);
        }
    }
}
