/*
 * Null-safe emptiness check; a string of only spaces does not count as empty here.
 */
package com.syrano.ws.tools;

public class Utils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
