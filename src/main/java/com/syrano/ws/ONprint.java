/*
 * Registers the SDK with an API key and stores it in preferences, together with the host app's
 * name and version. On the first registration it also seeds default image options and a random
 * instance id. A second method wraps an ONprintBMP's bytes as a JPEG request body for okhttp.
 */
package com.syrano.ws;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrano.ws.models.ONprintBMP;
import com.syrano.ws.tools.ONprintParam;
import com.syrano.ws.tools.SDKPref;
import com.syrano.ws.tools.Utils;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * ONprint Sdk Class
 */

public class ONprint {

    /**
     * Does nothing unless apiKey is non-empty. A failed name lookup gives the label "(unknown)",
     * and a failed version lookup leaves VERSION as it was.
     */
    public static void init (Context context, String apiKey) {

        if (!Utils.isNullOrEmpty(apiKey)) {

            SDKPref.setApiKey(context, apiKey);

            // set app info
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(context.getPackageName(), 0);
            }
            catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }

            ONprintParam.APP_NAME = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    ONprintParam.VERSION = packageInfo.versionName;
                }

            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }

            // An empty instance id marks the first initialisation, so the defaults are written
            // once and later calls keep any options changed since. The id is stored last, after
            // the defaults.
            if (Utils.isNullOrEmpty(SDKPref.getApplicationInstanceId(context))) {
                // define initial options
                SDKPref.setImageSize(context, 512);
                SDKPref.setImageQuality(context, 70);
                SDKPref.setUseBlackAndWhite(context, true);

                SDKPref.setApplicationInstanceId(context, UUID.randomUUID().toString());
            }
        }
    }

    public static RequestBody get_request_body(ONprintBMP pic_bmp) {
        MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
        return  RequestBody.create(MEDIA_TYPE_JPEG, pic_bmp.get_pic());

    }
}
