/*
 * Stand-in for the ad part's (com.my.adpoymer) servers on the stand-in server: the splash
 * config of a space, the report sink, the own DSP's ad, its package white list and the monitor
 * upload. The app reaches them once com.my.adpoymer.http.ApiConfig.useHost points at this
 * server. Register with AdEndpoints::register in StubServer.PARTS.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
    /** How long the config reply is held back (ms): a slow config server. */
    public volatile long configDelayMs;
    /** Operation settings of the space (skip, click frequency ...), JSON or null. */
    public volatile String opEntryJson = "null";
    /** The own DSP's reply data (DataBean JSON), or null for no fill. */
    public volatile String mobDataJson;
    /** Report bodies and monitor uploads received, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<String> monitorUploads = new CopyOnWriteArrayList<>();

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

    /**
     * A run's choice of splash networks (-Dstub.adNetworks), e.g. "gdt:150,beizi:480" or
     * "toutiao": comma-separated platform ids, the first on top. An entry with ":bid" is a
     * bidding entry (cb 1) at that price, and that network's stand-in bids it (platforms of one
     * SDK, as gdt and zxr, share its bid); one without is a plain entry. Self-rendered entries
     * take the full-screen splash template (drawType 14). Null or empty keeps the entries.
     */
    public void useNetworks(String spec) {
        if (spec == null || spec.trim().isEmpty()) {
            return;
        }
        StringBuilder json = new StringBuilder("[");
        String[] entries = spec.split(",");
        for (int i = 0; i < entries.length; i++) {
            String[] e = entries[i].trim().split(":");
            int bid = e.length > 1 ? Integer.parseInt(e[1].trim()) : 100;
            if (e.length > 1) {
                bid(e[0], bid);
            }
            json.append(i == 0 ? "" : ",").append("{\"platformId\":\"").append(e[0]).append("\",\"appId\":\"stub-").append(e[0])
                    .append("-app\",\"adSpaceId\":\"").append(90001 + i).append("\",\"spaceId\":\"").append(SPLASH_SPACE)
                    .append("\",\"priority\":").append(i + 1).append(",\"price\":").append(bid).append(",\"cb\":")
                    .append(e.length > 1 ? 1 : 0).append(",\"drawType\":14}");
        }
        platformsJson = json.append("]").toString();
    }

    /** Sets the bid a network's stand-in answers (CSJ's answers none, so its entry's price is its bid). */
    private static void bid(String platform, int price) {
        if (platform.matches("gdt|zxr|jd|jdzxr")) {
            com.qq.e.comm.StandIn.setEcpm(price);
        } else if (platform.startsWith("kuaishou")) {
            com.kwad.sdk.api.StandIn.setEcpm(price);
        } else if (platform.equals("beizi")) {
            com.beizi.fusion.StandIn.setEcpm(price);
        } else if (platform.startsWith("jingdong")) {
            com.jd.ad.sdk.StandIn.setEcpm(price);
        }
    }

    /** The config reply: settings in the clear, the entries AES-encrypted under the time stamp. */
    String config() throws Exception {
        if (configDelayMs > 0) {
            Thread.sleep(configDelayMs);
        }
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
