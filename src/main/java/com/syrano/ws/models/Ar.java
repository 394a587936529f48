/*
 * Parses an augmented-reality payload whose KeyValues string is a comma-separated list of
 * alternating key and value elements. It rebuilds that list as a fixed JSON-style text with the
 * keys modelIOS, modelAndroid, target, scale and url. All the work happens in the constructor, and
 * toString returns the rebuilt text, or null when parsing stopped early.
 */
package com.syrano.ws.models;

import com.syrano.ws.tools.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Ar {

    final String TAG = "Ra";

    public final static String CONTROLLER = "Controller";
    public final static String AR_PARAMS = "RA_PARAMS";
    public final static String AR_SINGLE_ACTION = "RA_SINGLE_ACTION";

    public final static String SET_KEY = "SetKey";
    public final static String CREATE_TARGET = "CreateNewTarget";

    private final static String AR_MODEL_IOS = "modelIOS";
    public final static String AR_MODEL_ANDROID = "modelAndroid";
    public final static String AR_TARGET = "target";
    private final static String AR_SCALE = "scale";
    public final static String AR_URL = "url";

    public final static String AR_BACK_CAMERA = "RA_BACK_CAMERA";

    private final static String start = "{\n" + "\"";
    private final static String sep_1 = "\":\"";
    private final static String sep_2 = "\",\n" + "\"";
    private final static String end = "\"\n" + "}";

    /**
     * Stays null unless the constructor reaches its final step; the same-named local inside the
     * constructor never touches it.
     */
    private String ra_params = null;

    public Ar(String ra_params_json) {
        String current = "";
        try {
            JSONObject g_params_obj = new JSONObject(ra_params_json);
            String ra_params = g_params_obj.getString("KeyValues");
            // Drops the first and last character of the list text before splitting on commas.
            ra_params = ra_params.substring(1, ra_params.length()-1);
            String[] buffer = ra_params.split(",");

            // model json
            String modelIOS = null;
            String modelAndroid = null;
            String target = null;
            String scale = null;
            String url = null;

            // entries come in pairs: a key element followed by its value element
            for (int i=0; i<buffer.length; ++i) {
                current = buffer[i];
                // Takes the text after the first "Key" in the element. An element without it
                // throws, and an odd element count pushes the ++i index past the end; the generic
                // catch below logs both, with the current element.
                String key = this.convert_key(current.split("Key")[1]);
                current = buffer[++i];
                String value = this.convert_value(current.split("Value")[1]);

                switch (key) {
                    case AR_MODEL_IOS:
                        modelIOS = value;
                        break;
                    case AR_MODEL_ANDROID:
                        modelAndroid = value;
                        break;
                    case AR_TARGET:
                        target = value;
                        break;
                    case AR_SCALE:
                        scale = value;
                        break;
                    case AR_URL:
                        url = value;
                        break;
                    default:
                        Log.e(TAG, "invalid param: '"+key+"'");
                        // An unknown key ends the constructor without building the text.
                        return;
                }
            }
            // Values are inserted as they are, unescaped, and a key missing from the input is
            // written as the word null inside quotes.
            this.ra_params = start+AR_MODEL_IOS+sep_1+modelIOS+sep_2+AR_MODEL_ANDROID+sep_1+modelAndroid+sep_2+AR_TARGET+sep_1+target+sep_2+AR_SCALE+sep_1+scale+sep_2+AR_URL+sep_1+url+end;
        } catch (JSONException jsonex) {
            Log.e(TAG, "JSONException: "+jsonex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, "Exception: "+ex.getMessage()+"; current parsing: "+current);
        }
    }

    /**
     * Keeps characters from index 3 up to but excluding the last one; for example, a 12-character
     * fragment yields indices 3 to 10.
     */
    private String convert_key(String reference_key_ios) {
        return reference_key_ios.substring(3, reference_key_ios.length() - 1);
    }

    /**
     * Like convert_key but drops the last two characters, so a 12-character fragment yields
     * indices 3 to 9.
     */
    private String convert_value(String reference_value_ios) {
        return reference_value_ios.substring(3, reference_value_ios.length() - 2);
    }

    @Override
    public String toString() {
        return this.ra_params;
    }
}
