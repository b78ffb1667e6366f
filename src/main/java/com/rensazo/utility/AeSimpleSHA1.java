/*
 * Hashes text with SHA-1 and returns the digest as 40 lowercase hex characters.
 */
package com.rensazo.utility;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 hashing of passwords.
 */
public class AeSimpleSHA1 {

    /** Lower-case hex SHA-1 of the UTF-8 bytes of text. */
    public static String SHA1(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff maps the signed byte to 0–255, so -1 prints as ff, and %02x pads, so 10
                // prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-1, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
