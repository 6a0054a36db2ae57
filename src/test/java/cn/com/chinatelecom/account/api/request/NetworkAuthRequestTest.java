package cn.com.chinatelecom.account.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.chinatelecom.account.api.AuthType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkAuthRequestTest {

    private static JSONObject await(AtomicReference<String> result) throws Exception {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new JSONObject(result.get());
    }

    private static JSONObject request(String extra, int authType) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new NetworkAuthRequest(RuntimeEnvironment.getApplication(), "app-1", "secret")
                .request(extra, null, authType, result::set);
        return await(result);
    }

    @Test
    public void preLoginThenLoginGivesTheTestNumberAndAToken() throws Exception {
        JSONObject pre = request(null, AuthType.PRE_LOGIN);
        assertEquals(0, pre.getInt("result"));
        assertEquals("199****0000", pre.getJSONObject("data").getString("number"));

        JSONObject login = request(pre.getJSONObject("data").getString("accessCode"), AuthType.LOGIN);
        assertEquals(0, login.getInt("result"));
        assertTrue(login.getJSONObject("data").getString("accessToken").length() > 0);
        assertTrue(login.getString("reqId").length() > 0);

        // an access code is good for one login only
        JSONObject again = request(pre.getJSONObject("data").getString("accessCode"), AuthType.LOGIN);
        assertEquals(80105, again.getInt("result"));
    }

    @Test
    public void probeWithoutAMobileNetworkReportsTheProbeTimeout() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new NetworkAuthRequest(RuntimeEnvironment.getApplication(), "app-1", "secret")
                .requestOnProbedNetwork(null, null, AuthType.PRE_LOGIN, result::set);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NetworkProbe.PROBE_TIMEOUT_MS));
        JSONObject json = new JSONObject(result.get());
        assertEquals(80801, json.getInt("result"));
        assertEquals("切换移动网络超时", json.getString("msg"));
    }
}
