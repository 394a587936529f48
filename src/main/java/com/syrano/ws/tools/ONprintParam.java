package com.syrano.ws.tools;

/**
 * App info, filled in by ONprint.init.
 */
public class ONprintParam {
    public static String APP_NAME = "(unknown)";
    public static String VERSION = "";
}
