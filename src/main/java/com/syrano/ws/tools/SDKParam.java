package com.syrano.ws.tools;

public class SDKParam {
    // folder of the prepared pictures, inside the app cache
    public static final String IMAGE_CACHE_DIRECTORY = "ONprint";
}
