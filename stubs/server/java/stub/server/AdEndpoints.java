/*
 * Stand-in for the ad part's (com.my.adpoymer) servers on the stand-in server: the splash
 * config of a space, the report sink, the own DSP's ad, its package white list and the monitor
 * upload. The app reaches them once com.my.adpoymer.http.ApiConfig.useHost points at this
 * server. Register with AdEndpoints::register in StubServer.PARTS.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdEndpoints {
    /** The app's splash space (com.zq.qf.util.AdManager.SplashSpaceID). */
    public static final String SPLASH_SPACE = "11664";

    /**
     * The platform entries of the splash config: which networks the ad part asks, by priority
     * (lower first); cb 1 or 2 makes an entry a bidding entry. Default: the GDT network's native
     * ad in the single-image splash template.
     */
    public volatile String platformsJson = "[{\"platformId\":\"zxr\",\"appId\":\"stub-gdt-app\",\"adSpaceId\":\"stub-gdt-slot\","
            + "\"spaceId\":\"" + SPLASH_SPACE + "\",\"priority\":1,\"price\":100,\"cb\":0,\"drawType\":4}]";
    /** Operation settings of the space (skip, click frequency ...), JSON or null. */
    public volatile String opEntryJson = "null";
    /** The own DSP's reply data (DataBean JSON), or null for no fill. */
    public volatile String mobDataJson;
    /** Report bodies and monitor uploads received, in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> monitorUploads = Collections.synchronizedList(new ArrayList<>());

    public static AdEndpoints of(StubServer server) {
        return (AdEndpoints) server.parts.get("ad");
    }

    static void register(StubServer server) {
        AdEndpoints ad = new AdEndpoints();
        server.parts.put("ad", ad);
        ad.mobDataJson = "{\"seatbid\":[{\"bidObjectList\":[{\"price\":200,\"interact\":0,"
                + "\"iurl\":\"https://" + server.host() + "/api/v3/mob/track?e=show\","
                + "\"curl\":\"https://" + server.host() + "/api/v3/mob/track?e=click\","
                + "\"landingUrl\":\"https://" + server.host() + "/\","
                + "\"admObject\":{\"title\":\"Stand-in ad\",\"desc\":\"A plain ad of the ad part's own server\",\"drawtype\":1,"
                + "\"imageurl\":\"android.resource://android/drawable/ic_menu_gallery\","
                + "\"iconurl\":\"android.resource://android/drawable/ic_menu_gallery\",\"optimizeObject\":{\"sw\":0,\"jb\":0}}}]}],"
                + "\"ncc\":\"https://" + server.host() + "/api/v3/mob/track?e=close\"}";
        // The config path carries the space, the config version the app holds (0 before its
        // first config, then the cv answered) and the operation-config version (ocv, 0 here).
        for (String cv : new String[]{"0", "1"}) {
            server.open("/api/v3/config/" + SPLASH_SPACE + "/" + cv + "/0", r -> ad.config());
        }
        server.open("/api/v3/report", r -> {
            ad.reports.add(String.valueOf(r.params));
            return StubServer.code(0, "ok");
        });
        server.open("/api/v3/mob/ad", r -> {
            long ts = System.currentTimeMillis();
            String data = ad.mobDataJson;
            return data == null ? "{\"status\":1}" : "{\"status\":0,\"ts\":" + ts + ",\"data\":\"" + encrypt(data, ts) + "\"}";
        });
        server.open("/api/v3/mob/track", r -> StubServer.code(0, "ok"));
        server.open("/api/v3/pks/white", r -> "{\"nt\":24,\"packages\":[]}");
        server.open("/api/v3/uld/buds", r -> {
            ad.monitorUploads.add(String.valueOf(r.params));
            return StubServer.code(0, "ok");
        });
    }

    /** The config reply: settings in the clear, the entries AES-encrypted under the time stamp. */
    String config() throws Exception {
        long ts = System.currentTimeMillis();
        String data = "{\"data\":" + platformsJson + ",\"opEntry\":" + opEntryJson + ",\"com\":0}";
        return "{\"status\":0,\"msg\":\"ok\",\"cv\":1,\"ocv\":0,\"lim\":0,\"ct\":10,\"to\":0,\"tot\":3000,"
                + "\"brate\":1.0,\"rpr\":1.0,\"ts\":" + ts + ",\"data\":\"" + encrypt(data, ts) + "\"}";
    }

    /** AES/CBC/PKCS5, key and IV "5715" + ts cut to 16 characters, Base64: how the ad part decrypts. */
    static String encrypt(String plain, long ts) throws Exception {
        byte[] key = ("5715" + ts).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
