/*
 * Gives the MD5 digest of a byte array as a 32-character hex string.
 */
package com.sydedex.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** Lower-case hex of the MD5 digest of the bytes. */
    public static String hexdigest(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // The & 0xff keeps a negative byte in 0..255, so -1 prints as ff rather than eight
                // f's.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this only keeps the checked exception out
            // of the signature.
            throw new IllegalStateException(e);
        }
    }
}
