// Stand-in for the telecom one-key login SDK's entry point (cn.com.chinatelecom.account.sdk.CtAuth, closed SDK).
// Requests run through the SDK's NetworkAuthRequest; the gateway it reaches is the stand-in's TestGateway,
// which serves one test SIM.
package cn.com.chinatelecom.account.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import cn.com.chinatelecom.account.api.AuthType;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.request.NetworkAuthRequest;

public class CtAuth {
    public static final int CODE_NOT_INITIALIZED = 80004;
    private static final CtAuth INSTANCE = new CtAuth();

    private Context context;
    private String appId;
    private String appSecret;
    private CtSetting setting;
    /** data of the last successful pre-login: masked number and access code. */
    private JSONObject preLoginData;

    AuthPageConfig pageConfig;
    AuthViewConfig viewConfig;
    ResultListener authListener;
    private WeakReference<Activity> authActivity = new WeakReference<>(null);

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /** Gets the masked number and an access code for the auth page. */
    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (context == null) {
            listener.onResult("{\"result\":" + CODE_NOT_INITIALIZED + ",\"msg\":\"未初始化\"}");
            return;
        }
        this.setting = setting;
        new NetworkAuthRequest(context, appId, appSecret).request(null, setting, AuthType.PRE_LOGIN, result -> {
            JSONObject data = parseData(result);
            if (data != null) {
                preLoginData = data;
            }
            listener.onResult(result);
        });
    }

    /**
     * Opens the auth page in the app's layout; its login button exchanges the pre-login access code for
     * an access token, delivered to listener. The app closes the page with finishAuthActivity.
     */
    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig, ResultListener listener) {
        this.pageConfig = pageConfig;
        this.viewConfig = viewConfig;
        this.authListener = listener;
        Intent intent = new Intent(context, AuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void finishAuthActivity() {
        Activity activity = authActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        authActivity = new WeakReference<>(null);
    }

    void attach(Activity activity) {
        authActivity = new WeakReference<>(activity);
    }

    String maskedNumber() {
        return preLoginData == null ? null : preLoginData.optString("number", null);
    }

    /** Login with the pre-login access code, which can be used once. */
    void requestLogin(ResultListener listener) {
        String accessCode = preLoginData == null ? null : preLoginData.optString("accessCode", null);
        preLoginData = null;
        new NetworkAuthRequest(context, appId, appSecret).request(accessCode, setting, AuthType.LOGIN, listener::onResult);
    }

    boolean isInitialized() {
        return context != null;
    }

    private static JSONObject parseData(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return json.optInt("result", -1) == 0 ? json.optJSONObject("data") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
