/*
 * Gives the language code of the activity's current configuration, falling back to the JVM default
 * locale when that configuration carries none.
 */
package com.syrano.ws.tools;

import android.app.Activity;

import java.util.Locale;

public class DeviceInformation {

    private final Activity activity;

    public DeviceInformation(Activity activity) {
        this.activity = activity;
    }

    /**
     * The language of the current configuration, e.g. "fr".
     */
    public String getSystemLanguage() {
        Locale locale = activity.getResources().getConfiguration().locale;
        return (locale != null ? locale : Locale.getDefault()).getLanguage();
    }
}
