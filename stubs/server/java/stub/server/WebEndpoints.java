/*
 * Stand-in server part: the web pages the app opens from the API host that are not plain files
 * under www/ — the message page (/msg/index) and the redeem-code form of /qfh5/myRedeemCode.html.
 * Messages (with how many of them each user has read, /bs/isMsgRead) and redeem codes are this
 * part's own state.
 */
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebEndpoints {

    /** Notices shown on every user's message page, newest last: {title, text}. */
    public final List<String[]> messages = new ArrayList<>();
    /** How many of the messages (the oldest ones) each uid has read. */
    public final Map<String, Integer> read = new HashMap<>();
    /** Redeem codes on offer: code → member days they give. */
    public final Map<String, Integer> redeemCodes = new LinkedHashMap<>();
    /** Codes already used. */
    public final Set<String> usedCodes = new HashSet<>();

    public static WebEndpoints of(StubServer server) {
        return (WebEndpoints) server.parts.get("web");
    }

    static void register(StubServer server) {
        WebEndpoints web = new WebEndpoints();
        server.parts.put("web", web);
        server.signed("/msg/index", r -> {
            if (CoreEndpoints.of(server).session(r) == null) {
                return page("消息通知", "<p>登录后查看消息。</p>");
            }
            StringBuilder body = new StringBuilder();
            if (web.messages.isEmpty()) {
                body.append("<p>暂无消息</p>");
            }
            for (int i = web.messages.size() - 1; i >= 0; i--) {
                body.append("<div class=\"msg\"><h2>").append(escape(web.messages.get(i)[0])).append("</h2><p>")
                        .append(escape(web.messages.get(i)[1])).append("</p></div>");
            }
            return page("消息通知", body.toString());
        });
        server.signed("/bs/isMsgRead", r -> {
            CoreEndpoints.Account account = CoreEndpoints.of(server).session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            web.read.put(account.uid, web.messages.size());
            return StubServer.code(100, "ok");
        });
        // The redeem page's form; it carries the uid and sid the page was opened with.
        server.open("/qfh5/redeem", r -> {
            CoreEndpoints.Account account = CoreEndpoints.of(server).session(r);
            String code = r.get("code") == null ? "" : r.get("code").trim();
            String result;
            if (account == null) {
                result = "登录已失效，请重新登录";
            } else if (!web.redeemCodes.containsKey(code) || web.usedCodes.contains(code)) {
                result = "兑换码无效或已使用";
            } else {
                web.usedCodes.add(code);
                long day = 24L * 60 * 60 * 1000;
                account.expire = Math.max(account.expire, System.currentTimeMillis()) + web.redeemCodes.get(code) * day;
                result = "兑换成功，会员时长增加 " + web.redeemCodes.get(code) + " 天";
            }
            return page("兑换中心", "<p>" + escape(result) + "</p>");
        });
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px;color:#2eaa57}"
                + ".msg{border-bottom:1px solid #eee;padding:8px 0}h2{font-size:16px;margin:0}</style></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
