/*
 * Converts a string to an uppercase hex MD5 digest of its UTF-8 bytes.
 */
package com.xh.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Android 通用工具
 */
public class AndroidUtil {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 字符串(UTF-8)的 MD5，32 位十六进制大写；null 按空串处理
     */
    public static String toMD5(String source) {
        if (source == null) {
            source = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two characters, high nibble first. The mask removes the sign
                // bits that >> copies in for negative bytes, so byte -1 becomes "FF" and 16 bytes
                // give 32 characters.
                builder.append(HEX_DIGITS[(b >> 4) & 0x0F]);
                builder.append(HEX_DIGITS[b & 0x0F]);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions become unchecked ones, since every Java platform must
            // support MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
