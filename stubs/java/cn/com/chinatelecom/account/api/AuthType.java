// Stand-in for the telecom one-key login SDK's request kinds (cn.com.chinatelecom.account.api.AuthType, closed SDK).
package cn.com.chinatelecom.account.api;

public final class AuthType {
    /** Gets the masked number and an access code for the auth page. */
    public static final int PRE_LOGIN = 1;
    /** Exchanges the pre-login access code for a login token. */
    public static final int LOGIN = 2;
    /** Request sent to the app's own gateway address (DeviceInfo.getCustomUrl). */
    public static final int CUSTOM = 3;

    private AuthType() {
    }
}
