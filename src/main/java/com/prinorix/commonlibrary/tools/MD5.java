/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * digits.
 */
package com.prinorix.commonlibrary.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，用于请求签名
 */
public class MD5 {

    /**
     * 字符串按 UTF-8 取 MD5，返回 32 位小写十六进制
     */
    public static String hexdigest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff
                // rather than a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The missing-algorithm case is rethrown unchecked, so callers handle no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
