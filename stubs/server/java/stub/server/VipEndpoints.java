/*
 * Stand-in server part: the VIP shop (packages, promotions from the member's coupons, share tips),
 * orders for each pay route (WeChat, Alipay form, Huawei/Honor IAP, Douyin), the IAP deliveries,
 * Honor install reports, the VIP H5 page's own API and the Alipay cashier page. Orders start
 * unpaid; only a test's call (markPaid, or a billing stand-in set to paid by a test) pays one, and
 * a paid order extends the member's time by the package's days.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class VipEndpoints {

    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_HUAWEI = 3;
    public static final int PAY_HONOR = 4;
    public static final int PAY_DOUYIN = 5;

    public static class Pack {
        public final int id;
        public final String name;
        public final double price;
        public final int days;
        public final String bgcolor;
        /** Product id of the package in the Huawei and Honor stores. */
        public final String iapId;
        /** "8折"-style label, or "". */
        public String promotionDesc = "";

        public Pack(int id, String name, double price, int days, String bgcolor, String iapId) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
            this.bgcolor = bgcolor;
            this.iapId = iapId;
        }
    }

    /** A coupon held by a member: amount off one package until exp (ms). */
    public static class Coupon {
        public final long id;
        public final String uid;
        public final int pkgId;
        public final double amount;
        public final long exp;
        public boolean used;

        Coupon(long id, String uid, int pkgId, double amount, long exp) {
            this.id = id;
            this.uid = uid;
            this.pkgId = pkgId;
            this.amount = amount;
            this.exp = exp;
        }
    }

    public static class Order {
        public final String orderNo;
        public final String uid;
        public final int pid;
        public final int payType;
        public final double amount;
        public final Long couponId;
        public boolean paid;
        /** The store's purchase token of an IAP order once delivered. */
        public String purchaseToken;

        Order(String orderNo, String uid, int pid, int payType, double amount, Long couponId) {
            this.orderNo = orderNo;
            this.uid = uid;
            this.pid = pid;
            this.payType = payType;
            this.amount = amount;
            this.couponId = couponId;
        }
    }

    public final List<Pack> packages = new ArrayList<>();
    /** The package chosen when the shop opens. */
    public int defaultPid;
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Share-activity tips by package id: {activGiveMsg, expTime}. */
    public final Map<Integer, Map<String, Object>> shareTips = new LinkedHashMap<>();
    /** Bodies of the install-attribution reports (/bs/report). */
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** The shop token of each member's VIP page (checked on order). */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private long nextCoupon = 9001;
    private long nextOrder = 1;
    private final StubServer server;

    VipEndpoints(StubServer server) {
        this.server = server;
        packages.add(new Pack(11, "月卡会员", 30, 31, "orange", "qf_vip_month"));
        packages.add(new Pack(12, "季卡会员", 78, 92, "green", "qf_vip_quarter"));
        packages.add(new Pack(13, "年卡会员", 258, 366, "red", "qf_vip_year"));
        packages.get(2).promotionDesc = "7折";
        defaultPid = 12;
    }

    public static VipEndpoints of(StubServer server) {
        return (VipEndpoints) server.parts.get("vip");
    }

    static void register(StubServer server) {
        VipEndpoints vip = new VipEndpoints(server);
        server.parts.put("vip", vip);
        CoreEndpoints core = CoreEndpoints.of(server);

        server.signed("/pay/indexV2", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", vip.shop(a));
            return m;
        });
        server.signed("/pay/coupon/getCouponInfo", r -> {
            CoreEndpoints.Account a = core.session(r);
            Map<String, Object> m = new LinkedHashMap<>();
            if (a == null) {
                m.put("error", 401);
                m.put("data", new ArrayList<>());
                return m;
            }
            m.put("error", 0);
            m.put("data", vip.promotions(a.uid, Integer.parseInt(r.get("pkgId"))));
            return m;
        });
        server.signed("/bs/findShareActivPackageData", r -> {
            if (core.session(r) == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> tip = vip.shareTips.get(Integer.valueOf(r.get("pid")));
            if (tip == null) {
                return StubServer.code(201, "没有分享活动");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", tip);
            return m;
        });
        server.signed("/pay/qfAorder", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            if (!r.get("token").equals(vip.tokens.get(a.uid))) {
                return StubServer.code(402, "订单已失效，请刷新页面");
            }
            Order o = vip.order(a, Integer.parseInt(r.get("pid")), Integer.parseInt(r.get("payType")), r.get("couponId"));
            if (o == null) {
                return StubServer.code(404, "套餐不存在");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", o.payType == PAY_WECHAT ? vip.wechatPayData(o) : vip.alipayForm(o));
            return m;
        });
        server.signed("/pay/aOrder", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Pack p = vip.packByIapId(r.get("iapId"));
            if (p == null) {
                return StubServer.code(404, "商品不存在");
            }
            Order o = vip.order(a, p.id, PAY_HUAWEI, r.get("couponId"));
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", o.orderNo);
            return m;
        });
        server.signed("/pay/huaweiPayCallBack", r -> {
            if (core.session(r) == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Pack p = vip.packByIapId(r.get("productId"));
            return vip.deliver(r.get("uid"), PAY_HUAWEI, p == null ? -1 : p.id, r.get("purchaseToken"));
        });
        server.signed("/pay/huaweiHNPayCallBack", r -> {
            if (core.session(r) == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            return vip.deliver(r.get("uid"), PAY_HONOR, -1, r.get("purchaseToken"));
        });
        server.signed("/bs/report", r -> {
            vip.reports.add(new LinkedHashMap<>(r.params));
            return StubServer.code(100, "ok");
        });
        server.signed("/bs/findUserCoupin", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", vip.couponBox(a.uid));
            return m;
        });
        // The VIP H5 page's own API: the page's query (cid, sid, uid, ...) names the member.
        server.open("/qfh5/api/shop", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            Map<String, Object> shop = vip.shop(a);
            List<Map<String, Object>> promos = new ArrayList<>();
            for (Pack p : vip.packages) {
                promos.addAll(vip.promotions(a.uid, p.id));
            }
            shop.put("promotions", promos);
            m.put("data", shop);
            return m;
        });
        server.open("/qfh5/api/order", r -> {
            CoreEndpoints.Account a = core.session(r);
            if (a == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            int payType = Integer.parseInt(r.get("payType"));
            if (payType != PAY_ALIPAY && payType != PAY_HONOR && payType != PAY_DOUYIN) {
                return StubServer.code(400, "该支付方式由应用下单");
            }
            Order o = vip.order(a, Integer.parseInt(r.get("pid")), payType, r.get("couponId"));
            if (o == null) {
                return StubServer.code(404, "套餐不存在");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", vip.pageOrderData(o));
            return m;
        });
        // Alipay's cashier: shows the order, unpaid until a test pays it.
        server.open("/alipay/gateway.do", r -> vip.alipayCashier(r.get("out_trade_no"), r.get("return_url")));
    }

    // ---- shop ----

    Map<String, Object> shop(CoreEndpoints.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.uid, token);
        List<Map<String, Object>> list = new ArrayList<>();
        String now = time(System.currentTimeMillis());
        for (int i = 0; i < packages.size(); i++) {
            Pack p = packages.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activity", null);
            m.put("bgcolor", p.bgcolor);
            m.put("channel", "all");
            m.put("choice", p.id == defaultPid);
            m.put("dateCreated", now);
            m.put("days", p.days);
            m.put("displayed", true);
            m.put("enabled", true);
            m.put("id", p.id);
            m.put("kind", 0);
            m.put("lastUpdated", now);
            m.put("platform", "android");
            m.put("price", p.price);
            m.put("priceDesc", "¥" + money(p.price));
            m.put("prodName", p.name);
            m.put("promotionDesc", p.promotionDesc);
            m.put("remark", p.days + "天加速时长");
            m.put("weight", packages.size() - i);
            m.put("iapId", p.iapId);
            list.add(m);
        }
        int paid = 0;
        for (Order o : orders.values()) {
            if (o.uid.equals(a.uid) && o.paid) {
                paid++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apackages", list);
        data.put("auditState", false);
        data.put("expire", a.expire);
        data.put("mobileNum", AccountEndpoints.mask(a.phone));
        data.put("payType", PAY_ALIPAY);
        data.put("token", token);
        data.put("totalPay", paid);
        return data;
    }

    /** The member's usable coupons for the package, as promotions (transPrice = price after it). */
    List<Map<String, Object>> promotions(String uid, int pkgId) {
        List<Map<String, Object>> list = new ArrayList<>();
        Pack p = pack(pkgId);
        for (Coupon c : coupons) {
            if (p == null || !c.uid.equals(uid) || c.pkgId != pkgId || c.used || c.exp < System.currentTimeMillis()) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dateCreated", time(c.exp - 7L * 86400000L));
            m.put("description", "购买" + p.name + "立减" + money(c.amount) + "元");
            m.put("display", money(c.amount) + "元");
            m.put("expireTime", time(c.exp));
            m.put("icon", "");
            m.put("id", c.id);
            m.put("name", p.name + "立减券");
            m.put("param", c.amount);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("channel", "all");
            info.put("pkgName", p.name);
            info.put("platform", "android");
            List<Object> infos = new ArrayList<>();
            infos.add(info);
            m.put("pkgInfos", infos);
            m.put("state", "0");
            m.put("type", "1");
            m.put("weight", 1);
            m.put("transPrice", Math.max(0, p.price - c.amount));
            m.put("pkgId", pkgId);
            list.add(m);
        }
        return list;
    }

    Map<String, Object> couponBox(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : coupons) {
            Pack p = pack(c.pkgId);
            if (p == null || !c.uid.equals(uid) || c.used || c.exp < System.currentTimeMillis()) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("buttonColor", "#FF5A4B");
            m.put("display", money(c.amount) + "元");
            m.put("exp", (c.exp - System.currentTimeMillis()) / 1000);
            m.put("pkgName", p.name);
            m.put("priceColor", "#FF5A4B");
            m.put("pkgId", c.pkgId);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("buttonColor", "#FF5A4B");
        data.put("coupons", list);
        data.put("footUrl", "");
        data.put("midUrl", "");
        data.put("priceColor", "#FF5A4B");
        data.put("topUrl", "");
        return data;
    }

    /** Gives the member a coupon of amount yuan off the package, valid for validMs. */
    public Coupon giveCoupon(String uid, int pkgId, double amount, long validMs) {
        Coupon c = new Coupon(nextCoupon++, uid, pkgId, amount, System.currentTimeMillis() + validMs);
        coupons.add(c);
        return c;
    }

    // ---- orders ----

    /** A new unpaid order; the coupon, when it is the member's and fits the package, lowers the amount. */
    public Order order(CoreEndpoints.Account a, int pid, int payType, String couponId) {
        Pack p = pack(pid);
        if (p == null) {
            return null;
        }
        double amount = p.price;
        Long used = null;
        for (Coupon c : coupons) {
            if (String.valueOf(c.id).equals(couponId) && c.uid.equals(a.uid) && c.pkgId == pid && !c.used
                    && c.exp >= System.currentTimeMillis()) {
                amount = Math.max(0, amount - c.amount);
                used = c.id;
            }
        }
        Order o = new Order("QF" + System.currentTimeMillis() + (nextOrder++), a.uid, pid, payType, amount, used);
        orders.put(o.orderNo, o);
        return o;
    }

    /** The test's call: the order is paid; the member's time grows by the package's days. */
    public synchronized Order markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) {
            return o;
        }
        o.paid = true;
        CoreEndpoints.Account a = CoreEndpoints.of(server).accounts.get(o.uid);
        long from = Math.max(System.currentTimeMillis(), a.expire);
        a.expire = from + pack(o.pid).days * 86400000L;
        for (Coupon c : coupons) {
            if (o.couponId != null && c.id == o.couponId) {
                c.used = true;
            }
        }
        return o;
    }

    /** The latest order of the member with this pay route (and package, when pid >= 0). */
    public Order lastOrder(String uid, int payType, int pid) {
        Order last = null;
        for (Order o : orders.values()) {
            if (o.uid.equals(uid) && o.payType == payType && (pid < 0 || o.pid == pid)) {
                last = o;
            }
        }
        return last;
    }

    /**
     * An IAP delivery: the store's purchase (bought on the billing stand-in, which only a test can
     * set to paid) pays the member's latest open order of that store; a repeated token is answered
     * as already delivered.
     */
    Map<String, Object> deliver(String uid, int payType, int pid, String purchaseToken) {
        for (Order o : orders.values()) {
            if (purchaseToken != null && purchaseToken.equals(o.purchaseToken)) {
                return StubServer.code(100, "已发货");
            }
        }
        Order open = null;
        for (Order o : orders.values()) {
            if (o.uid.equals(uid) && o.payType == payType && !o.paid && (pid < 0 || o.pid == pid)) {
                open = o;
            }
        }
        if (open == null) {
            return StubServer.code(404, "没有待支付的订单");
        }
        open.purchaseToken = purchaseToken;
        markPaid(open.orderNo);
        return StubServer.code(100, "ok");
    }

    Map<String, Object> wechatPayData(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", "wx0000000000000000");
        m.put("prepayId", "wx" + o.orderNo);
        m.put("partnerId", "1900000000");
        m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        m.put("packageValue", "Sign=WXPay");
        m.put("sign", StubServer.md5(o.orderNo + o.amount));
        return m;
    }

    /** The Alipay order form: it submits itself to the cashier; return_url is the quit page. */
    String alipayForm(Order o) {
        String base = "https://" + server.host();
        return "<form id=\"alipaysubmit\" name=\"alipaysubmit\" action=\"" + base + "/alipay/gateway.do\" method=\"POST\">"
                + "<input type=\"hidden\" name=\"out_trade_no\" value=\"" + o.orderNo + "\"/>"
                + "<input type=\"hidden\" name=\"total_amount\" value=\"" + money(o.amount) + "\"/>"
                + "<input type=\"hidden\" name=\"subject\" value=\"" + pack(o.pid).name + "\"/>"
                + "<input type=\"hidden\" name=\"return_url\" value=\"" + base + "/qfh5/orderQuit.html\"/>"
                + "<input type=\"submit\" value=\"立即支付\" style=\"display:none;\"/></form>"
                + "<script>document.forms['alipaysubmit'].submit();</script>";
    }

    String alipayCashier(String orderNo, String returnUrl) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null) {
            return "<html><body><p>订单不存在</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>支付宝收银台</title></head><body>"
                + "<p>订单号：" + o.orderNo + "</p><p>金额：" + money(o.amount) + "元</p>"
                + "<p id=\"state\">" + (o.paid ? "已支付" : "未支付") + "</p>"
                + "<a id=\"back\" href=\"" + (returnUrl == null ? "" : returnUrl) + "\">" + (o.paid ? "返回商家" : "放弃支付") + "</a>"
                + "</body></html>";
    }

    /**
     * What the H5 page hands the app's bridge for the routes whose order the page makes itself
     * (WeChat and Huawei IAP orders are made by the app: the page passes the shop's pid/token or iapId).
     */
    Map<String, Object> pageOrderData(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        Pack p = pack(o.pid);
        switch (o.payType) {
            case PAY_HONOR:
                m.put("productId", p.iapId);
                m.put("productType", "0");
                m.put("developerPayload", o.orderNo);
                break;
            case PAY_DOUYIN:
                m.put("appId", "tt0000000000000000");
                m.put("mchId", "1800000000");
                m.put("prepayId", "dy" + o.orderNo);
                m.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                m.put("sign", StubServer.md5(o.orderNo + o.amount));
                break;
            default:
                m.put("form", alipayForm(o));
                break;
        }
        return m;
    }

    // ---- helpers ----

    public Pack pack(int id) {
        for (Pack p : packages) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Pack packByIapId(String iapId) {
        for (Pack p : packages) {
            if (p.iapId.equals(iapId)) {
                return p;
            }
        }
        return null;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
