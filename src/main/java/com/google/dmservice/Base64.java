package com.google.dmservice;

/**
 * Standard Base64 text of bytes, as query values carry it.
 */
public class Base64 {

    /**
     * Standard alphabet with '=' padding and no line breaks, e.g. {1,2,3} gives "AQID".
     */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
