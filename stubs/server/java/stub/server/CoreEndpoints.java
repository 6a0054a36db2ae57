/*
 * Stand-in server part: the host list (DNS-over-HTTPS answer), install registration, push bind,
 * the splash-ad switch and the main screen's requests; it keeps the devices and accounts that the
 * other parts share.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class CoreEndpoints {

    public static class Account {
        public final String uid;
        public final String phone;
        /** End of the member time, milliseconds. */
        public long expire;
        public String sid;

        Account(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    /** Hosts the DNS answer lists; empty by default means "this server". */
    public final List<String> hosts = new ArrayList<>();
    /** Devices by cid, with what the install request told about them. */
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    /** Push tokens by cid. */
    public final Map<String, String> pushTokens = new HashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Whether the app's own splash-ad switch (/bs/ad/meiyue) is on. */
    public boolean adsEnabled;
    /** The newest app version the update check offers. */
    public int latestVersionCode = 1;
    /** The main screen's popup (PopupConfig's keys) /bs/findPopupConfig hands out; null for none. */
    public Map<String, Object> popupConfig;
    private long nextCid = 100001;
    private long nextUid = 800001;

    public static CoreEndpoints of(StubServer server) {
        return (CoreEndpoints) server.parts.get("core");
    }

    static void register(StubServer server) {
        CoreEndpoints core = new CoreEndpoints();
        server.parts.put("core", core);
        StubServer.Endpoint doh = r -> core.dnsAnswer(server);
        server.open("/resolve", doh);
        server.open("/dns-query", doh);
        server.signed("/bs/install", r -> {
            String cid = String.valueOf(core.nextCid++);
            core.devices.put(cid, new HashMap<>(r.params));
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("cid", cid);
            m.put("saveType", 1);
            return m;
        });
        server.signed("/bs/umengBind", r -> {
            core.pushTokens.put(r.get("cid"), r.get("deviceToken"));
            return new ArrayList<>();
        });
        server.open("/bs/installImgMsg", r -> new ArrayList<>());
        server.signed("/bs/ad/meiyue", r -> {
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", Collections.singletonMap("enabled", core.adsEnabled));
            return m;
        });
        server.signed("/bs/aupdate", r -> {
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("versionCode", core.latestVersionCode);
            m.put("versionName", "1." + (core.latestVersionCode - 1));
            m.put("content", "修复已知问题");
            m.put("url", "https://" + server.host() + "/download.html");
            m.put("forceUpdate", 0);
            return m;
        });
        server.signed("/bs/findPopupConfig", r -> {
            Map<String, Object> m = StubServer.code(100, "ok");
            if (core.popupConfig != null) {
                m.put("data", core.popupConfig);
            }
            return m;
        });
        server.signed("/bs/memberExpire", r -> {
            Account account = core.session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("expire", account.expire);
            // The pay poll reads the same reply as {data: {expire, out, in}}; no servers are assigned here.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expire", account.expire);
            data.put("out", "");
            data.put("in", "");
            m.put("data", data);
            return m;
        });
        server.signed("/bs/isMsgRead", r -> StubServer.code(100, "ok"));
        server.signed("/bs/sharelink", r -> {
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("linkUrl", "https://" + server.host() + "/qfh5/invite.html?cid=" + r.get("cid"));
            m.put("imgUrl", "https://" + server.host() + "/qfh5/share.png");
            m.put("doc", "邀请好友一起加速");
            return m;
        });
        server.signed("/bs/initpage", r -> {
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("open", 0);
            m.put("img", "");
            return m;
        });
    }

    /** A DoH reply whose first answer is the AES text of {"hosts":[...]}. */
    private Object dnsAnswer(StubServer server) throws Exception {
        List<String> list = hosts.isEmpty() ? Collections.singletonList(server.host()) : hosts;
        String data = server.aes(Cipher.ENCRYPT_MODE, StubServer.GSON.toJson(Collections.singletonMap("hosts", list)),
                server.zouqi.getProperty("zouqi.paramC"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("name", "i.api-host.example.");
        answer.put("type", 16);
        answer.put("data", "\"" + data + "\"");
        return Collections.singletonMap("Answer", Collections.singletonList(answer));
    }

    /** A new account for the phone number (or the existing one). */
    public Account account(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        Account a = new Account(String.valueOf(nextUid++), phone);
        accounts.put(a.uid, a);
        return a;
    }

    /** The account whose uid and sid the request carries, or null. */
    public Account session(StubServer.Request r) {
        Account a = accounts.get(r.get("uid"));
        return a != null && a.sid != null && a.sid.equals(r.get("sid")) ? a : null;
    }
}
