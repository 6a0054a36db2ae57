/*
 * Stand-in server part: the account jobs. SMS codes (the "message" is written to System.out and
 * kept here; nothing leaves the machine), login with phone + code or a third-party sign-in id,
 * the per-account device limit with its device list and kick, binding a phone to a third-party
 * account, one-key login with a carrier token, and account write-off. Logging out is local to the
 * app (no request).
 */
package stub.server;

import cn.com.chinatelecom.account.api.http.TestGateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountEndpoints {

    /** How many devices one account may be logged in on at once. */
    public int deviceLimit = 2;
    /** The last code sent to each phone number. */
    public final Map<String, String> codes = new HashMap<>();
    /** Devices logged in per uid: cid → {loginDate, device, cid, platform, osVersion, deviceTag}. */
    public final Map<String, Map<String, Map<String, Object>>> logins = new HashMap<>();
    /** Registration time per uid, milliseconds. */
    public final Map<String, Long> registered = new HashMap<>();
    /** Auto tokens handed out with a 411 reply: token → uid; they let that login through once. */
    final Map<String, String> autoTokens = new HashMap<>();
    /** Devices told 411 and not logged in since: cid → the uid whose devices they may list and kick. */
    final Map<String, String> waiting = new HashMap<>();
    private final Random random = new Random();

    public static AccountEndpoints of(StubServer server) {
        return (AccountEndpoints) server.parts.get("account");
    }

    static void register(StubServer server) {
        AccountEndpoints part = new AccountEndpoints();
        server.parts.put("account", part);
        CoreEndpoints core = CoreEndpoints.of(server);
        server.signed("/bs/code", r -> part.sendCode(core, r));
        server.signed("/bs/login", r -> part.login(core, r));
        // These two carry no sid (the app sends them before the login too): the request's device
        // must be logged in on the uid, or waiting to be after a 411 reply.
        server.signed("/bs/findLoginDevices", r -> {
            if (!part.mayManage(r)) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            Map<String, Object> m = StubServer.code(100, "ok");
            m.put("data", new ArrayList<>(part.devicesOf(r.get("uid")).values()));
            return m;
        });
        server.signed("/bs/logOutDevice", r -> {
            if (!part.mayManage(r)) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            if (part.devicesOf(r.get("uid")).remove(r.get("logOutCid")) == null) {
                return StubServer.code(101, "设备不存在");
            }
            return StubServer.code(100, "ok");
        });
        server.signed("/bs/esurfingLogin", r -> {
            // The carrier tells the number behind a one-key login token (its stand-in gateway runs
            // in the app's process, which shares this JVM in the runs).
            String mobile = TestGateway.getInstance().numberOf(r.get("accessToken"));
            if (mobile == null) {
                return StubServer.code(101, "一键登录已失效，请重试");
            }
            return part.loginReply(core, core.account(mobile), r);
        });
        server.signed("/bs/accountThirdBind", r -> part.bind(core, r));
        server.signed("/bs/writeoff", r -> {
            CoreEndpoints.Account account = core.session(r);
            if (account == null) {
                return StubServer.code(401, "登录已失效，请重新登录");
            }
            if (!part.takeCode(account.phone, r.get("code"))) {
                return StubServer.code(101, "验证码错误");
            }
            core.accounts.remove(account.uid);
            part.logins.remove(account.uid);
            part.registered.remove(account.uid);
            return StubServer.code(100, "账号已注销");
        });
    }

    /** Sends a code to the given mobile, or to the phone of the account the session names. */
    private Object sendCode(CoreEndpoints core, StubServer.Request r) {
        String mobile = r.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            CoreEndpoints.Account account = core.session(r);
            mobile = account == null ? null : account.phone;
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StubServer.code(101, "手机号码格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stub sms] to " + mobile + ": 您的验证码是 " + code);
        return StubServer.code(100, "验证码已发送");
    }

    /** True when the code is the one last sent to the phone; a right code is used up. */
    boolean takeCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Object login(CoreEndpoints core, StubServer.Request r) {
        CoreEndpoints.Account account;
        String autoToken = r.get("autoToken");
        String openId = r.get("openId");
        if (autoToken != null && autoTokens.containsKey(autoToken)) {
            account = core.accounts.get(autoTokens.remove(autoToken));
        } else if (openId != null && !openId.isEmpty()) {
            // A third-party sign-in: its account has no phone until one is bound.
            account = core.thirdParty(r.get("loginType") + ":" + openId);
        } else {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.code(101, "手机号码格式不正确");
            }
            if (!takeCode(mobile, r.get("code"))) {
                return StubServer.code(101, "验证码错误");
            }
            account = core.account(mobile);
        }
        if (account == null) {
            return StubServer.code(101, "账号不存在");
        }
        return loginReply(core, account, r);
    }

    /** Logs the request's device in, or answers 411 with an auto token when the limit is reached. */
    Map<String, Object> loginReply(CoreEndpoints core, CoreEndpoints.Account account, StubServer.Request r) {
        registered.putIfAbsent(account.uid, System.currentTimeMillis());
        if (account.registerChn == null) {
            account.registerChn = r.get("chn");
        }
        String cid = r.get("cid");
        Map<String, Map<String, Object>> devices = devicesOf(account.uid);
        if (!devices.containsKey(cid) && devices.size() >= deviceLimit) {
            String token = UUID.randomUUID().toString();
            autoTokens.put(token, account.uid);
            waiting.put(cid, account.uid);
            Map<String, Object> m = StubServer.code(411, "登录设备数已达上限，请先下线其他设备");
            m.put("uid", account.uid);
            m.put("autoToken", token);
            return m;
        }
        Map<String, String> install = core.devices.getOrDefault(cid, new HashMap<>());
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("loginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        device.put("device", install.getOrDefault("model", "Android"));
        device.put("cid", Long.parseLong(cid));
        device.put("platform", r.get("platform"));
        device.put("osVersion", install.getOrDefault("osVersion", ""));
        device.put("deviceTag", "Android");
        devices.put(cid, device);
        waiting.remove(cid);
        return accountReply(account, cid);
    }

    Map<String, Object> accountReply(CoreEndpoints.Account account, String cid) {
        if (account.sid == null) {
            account.sid = UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, Object> m = StubServer.code(100, "ok");
        m.put("uid", account.uid);
        m.put("sid", account.sid);
        m.put("cid", cid);
        m.put("maskMobileNum", mask(account.phone));
        m.put("loginTime", String.valueOf(System.currentTimeMillis()));
        m.put("unionId", account.uid);
        m.put("registerChn", account.registerChn);
        m.put("registerTime", registered.get(account.uid));
        return m;
    }

    /**
     * Binds a phone to the session's (third-party) account. When a phone account already has the
     * number, the sign-in moves onto that account (the app saves the uid and sid the reply names).
     */
    private Object bind(CoreEndpoints core, StubServer.Request r) {
        CoreEndpoints.Account account = core.session(r);
        if (account == null) {
            return StubServer.code(401, "登录已失效，请重新登录");
        }
        String mobile = r.get("mobile");
        if (!takeCode(mobile, r.get("code"))) {
            return StubServer.code(101, "验证码错误");
        }
        CoreEndpoints.Account owner = core.accounts.values().stream()
                .filter(a -> mobile.equals(a.phone)).findFirst().orElse(account);
        if (owner != account) {
            if (owner.identity != null) {
                return StubServer.code(102, "该手机号已绑定其他账号");
            }
            owner.identity = account.identity;
            owner.expire = Math.max(owner.expire, account.expire);
            core.accounts.remove(account.uid);
            devicesOf(owner.uid).putAll(devicesOf(account.uid));
            logins.remove(account.uid);
        }
        owner.phone = mobile;
        return accountReply(owner, r.get("cid"));
    }

    /** The request's device is logged in on its uid, or was told 411 for it. */
    private boolean mayManage(StubServer.Request r) {
        String uid = r.get("uid");
        return devicesOf(uid).containsKey(r.get("cid")) || (uid != null && uid.equals(waiting.get(r.get("cid"))));
    }

    Map<String, Map<String, Object>> devicesOf(String uid) {
        return logins.computeIfAbsent(String.valueOf(uid), k -> new LinkedHashMap<>());
    }

    /** 13800000000 → 138****0000; a third-party account (no phone yet) gives "". */
    static String mask(String phone) {
        return phone != null && phone.matches("1\\d{10}") ? phone.substring(0, 3) + "****" + phone.substring(7) : "";
    }

    /** Devices logged in on the account, for tests: cids in login order. */
    public List<String> deviceCids(String uid) {
        return new ArrayList<>(devicesOf(uid).keySet());
    }
}
