package com.my.adpoymer.http;

/**
 * Addresses of the ad part's servers. The one place they are set: a host (or a test) points
 * them elsewhere by assigning these fields before the first request.
 */
public class ApiConfig {
    /** Base of the config endpoint; the request appends "spaceId/cv/ocv" to it as it is. */
    public static String configUrl = "https://api.adservice.example/api/v3/config/";
    /** Report endpoint (events, bid results). */
    public static String reportUrl = "https://api.adservice.example/api/v3/report";
    /** The own DSP's ad endpoint. */
    public static String mobAdUrl = "https://api.adservice.example/api/v3/mob/ad";
    /** Package white list of the own DSP. */
    public static String whitePackagesUrl = "https://api.adservice.example/api/v3/pks/white";
    /** Upload of the monitor's stored crash and ANR reports. */
    public static String monitorUrl = "https://api.sdk-service.example/api/v3/uld/buds";

    /** Points every address at base (for example "https://127.0.0.1:8443"), keeping the paths. */
    public static void useHost(String base) {
        configUrl = base + "/api/v3/config/";
        reportUrl = base + "/api/v3/report";
        mobAdUrl = base + "/api/v3/mob/ad";
        whitePackagesUrl = base + "/api/v3/pks/white";
        monitorUrl = base + "/api/v3/uld/buds";
    }
}
