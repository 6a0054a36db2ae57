package com.my.adpoymer.http;

/**
 * Addresses of the ad part's servers. The one place they are set: a host (or a test) points
 * them elsewhere by assigning these fields before the first request.
 */
public class ApiConfig {
    /** Base of the config endpoint; the request appends "/spaceId/cv/ocv". */
    public static String configUrl = "https://api.adservice.example/api/v3/config";
    /** Report endpoint (events, bid results). */
    public static String reportUrl = "https://api.adservice.example/api/v3/report";
    /** The own DSP's ad endpoint. */
    public static String mobAdUrl = "https://api.adservice.example/api/v3/mob/ad";
}
