/*
 * Immutable bundle of the six client identity strings; each is set once in the constructor and
 * read through its getter, and any of them may be null.
 */
package com.syrano.ws.tools;

/**
 * Client identity sent with every request (see ServiceGenerator).
 */
public class APIpref {

    private final String applicationInstanceId;
    private final String applicationName;
    private final String applicationVersion;
    private final String apiKey;
    private final String product;
    private final String apiVersion;

    /**
     * Arguments are all Strings taken by position in field order, so swapping two still compiles
     * and sends the values under the wrong header names.
     */
    public APIpref(String applicationInstanceId, String applicationName, String applicationVersion,
                   String apiKey, String product, String apiVersion) {
        this.applicationInstanceId = applicationInstanceId;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.apiKey = apiKey;
        this.product = product;
        this.apiVersion = apiVersion;
    }

    public String getApplicationInstanceId() { return applicationInstanceId; }
    public String getApplicationName() { return applicationName; }
    public String getApplicationVersion() { return applicationVersion; }
    public String getApiKey() { return apiKey; }
    public String getProduct() { return product; }
    public String getApiVersion() { return apiVersion; }
}
