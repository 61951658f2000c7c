/*
 * Hashes text to a lowercase hexadecimal MD5 string.
 */
package com.pritator.gzl.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制。"" for null.
     */
    public static String encrypt(String content) {
        if (content == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Writes two hex digits per byte, high nibble first: byte 0xAB gives 'a' then 'b'.
                // The & 0xF strips the sign bits that >> copies in.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is only wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
