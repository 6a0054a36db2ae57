/*
 * Stand-in server part for the accelerate tab: the proxy profile (/bs/acquireV3) for members, the
 * direct-route list (/bs/ciplist), the notice banners (/bs/noticeMsg) and the scene survey popup
 * (/bs/showScenePopup, /bs/scenePopupCreated).
 */
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccelEndpoints {

    public static class Node {
        public String host;
        public int port;
        /** Index into the app's encryptMethodMap (0 none, 1 salsa20). */
        public int encryptMethod = 1;

        public Node(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    public static class Notice {
        public final String title;
        /** An address, or a path on this server (www/). */
        public final String bannerUrl;
        public final int priority;
        /** Where it shows: "index" (the accelerate tab) or "order" (the VIP page). */
        public final String position;

        public Notice(String title, String bannerUrl, int priority, String position) {
            this.title = title;
            this.bannerUrl = bannerUrl;
            this.priority = priority;
            this.position = position;
        }
    }

    /** Proxy nodes handed out, in turn. */
    public final List<Node> nodes = new ArrayList<>();
    /** Each profile handed out: uid, node, the password of that lease. */
    public final List<Map<String, String>> leases = new ArrayList<>();
    /** Address blocks that go direct in smart mode, and their version. */
    public final List<String> directList = new ArrayList<>(Arrays.asList("1.0.1.0/24", "1.0.2.0/23", "36.96.0.0/11", "180.76.0.0/16"));
    public String directListVersion = "1";
    public final List<Notice> notices = new ArrayList<>();
    /** Whether the scene survey is asked; each user answers once. */
    public boolean scenePopupEnabled = true;
    public final Map<String, String> sceneAnswers = new LinkedHashMap<>();

    public static AccelEndpoints of(StubServer server) {
        return (AccelEndpoints) server.parts.get("accel");
    }

    static void register(StubServer server) {
        AccelEndpoints accel = new AccelEndpoints();
        server.parts.put("accel", accel);
        accel.nodes.add(new Node("127.0.0.1", 31080));
        accel.notices.add(new Notice("新用户首充优惠", "/accel/banner1.png", 1, "index"));
        accel.notices.add(new Notice("邀请好友送时长", "/accel/banner2.png", 2, "index"));
        CoreEndpoints core = CoreEndpoints.of(server);

        server.signed("/bs/acquireV3", r -> {
            CoreEndpoints.Account account = core.session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            if (account.phone == null || account.phone.isEmpty()) {
                return StubServer.code(404, "请先绑定手机号");
            }
            if (account.expire <= System.currentTimeMillis()) {
                return StubServer.code(101, "会员已到期，请续费后使用");
            }
            if (accel.nodes.isEmpty()) {
                return StubServer.code(102, "暂无可用线路");
            }
            Node node = accel.nodes.get(accel.leases.size() % accel.nodes.size());
            String password = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            Map<String, String> lease = new LinkedHashMap<>();
            lease.put("uid", account.uid);
            lease.put("node", node.host + ":" + node.port);
            lease.put("password", password);
            accel.leases.add(lease);

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("host", node.host);
            data.put("port", String.valueOf(node.port));
            data.put("username", account.uid);
            data.put("password", password);
            data.put("lns", "");
            data.put("vpnMode", 0);
            data.put("aclMode", 1);
            data.put("encryptMethod", node.encryptMethod);
            data.put("encryptKey", password);
            data.put("obfs", "http");
            data.put("obfsHost", "cdn.example");
            data.put("obfsUri", "/");
            data.put("obfsHttpMethod", "POST");
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", data);
            return m;
        });
        server.signed("/bs/ciplist", r -> {
            if (core.session(r) == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lastVer", accel.directListVersion);
            data.put("ipList", accel.directList);
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", data);
            return m;
        });
        server.signed("/bs/noticeMsg", r -> {
            String position = r.get("position") == null ? "index" : r.get("position");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Notice n : accel.notices) {
                if (n.position.equals(position)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", n.title);
                    item.put("bannerUrl", n.bannerUrl.startsWith("/") ? "https://" + server.host() + n.bannerUrl : n.bannerUrl);
                    item.put("priority", n.priority);
                    list.add(item);
                }
            }
            return list;
        });
        server.signed("/bs/showScenePopup", r -> {
            CoreEndpoints.Account account = core.session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", java.util.Collections.singletonMap("enabled",
                    accel.scenePopupEnabled && !accel.sceneAnswers.containsKey(account.uid)));
            return m;
        });
        server.signed("/bs/scenePopupCreated", r -> {
            CoreEndpoints.Account account = core.session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            accel.sceneAnswers.put(account.uid, r.get("content"));
            return StubServer.code(100, "ok");
        });
    }
}
