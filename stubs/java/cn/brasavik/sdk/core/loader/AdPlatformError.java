// Stand-in for the brasavik ad SDK's platform error (cn.brasavik.sdk.core.loader.AdPlatformError, closed SDK).
package cn.brasavik.sdk.core.loader;

public class AdPlatformError {
    private final int code;
    private final String message;

    public AdPlatformError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
