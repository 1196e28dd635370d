// Stand-in for the app's own server (not in the tree): accounts, SMS and third-party sign-in, jwt, profile, settings, sign and messages.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import server.Server.Fail;

import static server.Server.api;
import static server.Server.map;

/**
 * Accounts live for the run. A jwt is an HS256 token over {sub, iat, exp} with a key made at start;
 * it lasts jwt.ttl seconds (system property, default 7200). The app sends it bare in the
 * Authorization header and, on a 401, posts its refresh token to s/third/refresh.
 */
final class Accounts {
    /** Backup space in KB. */
    static final int LIMIT_SPACE = 100 * 1024;
    static final Map<Long, Account> ACCOUNTS = new LinkedHashMap<>();
    /** "type:token" of a third-party sign-in to its account. */
    private static final Map<String, Long> THIRD = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Long> REFRESH = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] KEY = RANDOM.generateSeed(32);
    private static final long TTL = Long.getLong("jwt.ttl", 7200);
    private static long lastUid = 10000;

    static final class Account {
        final long uid;
        String name;
        String mobile = "";
        final Set<Integer> thirdTypes = new TreeSet<>();
        int exp, coin, gold, silver, signTotal, signOn;
        /** Membership: no call here sets these, so every account stays type 0 (not VIP). */
        int type;
        long deathTime;
        LocalDate lastSign;
        final Set<Long> medals = new LinkedHashSet<>();
        final List<Long> worn = new ArrayList<>();
        final Map<String, JsonObject> configs = new LinkedHashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        int unread;

        Account(long uid) {
            this.uid = uid;
            this.name = "读者" + uid;
        }

        void message(String title, String content) {
            messages.add(0, map("id", Server.nextId(), "noticeTitle", title, "noticeContent", content, "createTime", System.currentTimeMillis()));
            unread++;
        }
    }

    private static Account create() {
        Account account = new Account(++lastUid);
        ACCOUNTS.put(account.uid, account);
        account.message("欢迎", "欢迎加入，阅读记录、书评和摘录会保存在你的账号里。");
        return account;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String jwt(long uid) {
        long now = Instant.now().getEpochSecond();
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = b64(("{\"sub\":\"" + uid + "\",\"iat\":" + now + ",\"exp\":" + (now + TTL) + "}").getBytes(StandardCharsets.UTF_8));
        return head + "." + claims + "." + b64(hmac(head + "." + claims));
    }

    /** The account a jwt names, or null when it is missing, forged or expired. */
    static Account verify(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.trim().split("\\.");
        try {
            if (parts.length != 3 || !MessageDigest.isEqual(hmac(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.get("exp").getAsLong() <= Instant.now().getEpochSecond()) return null;
            return ACCOUNTS.get(claims.get("sub").getAsLong());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app's Token: openId, jwt, accessToken, refreshToken. */
    private static Map<String, Object> token(Account account, String accessToken) {
        String refresh = UUID.randomUUID().toString();
        REFRESH.put(refresh, account.uid);
        return map("openId", "openid-" + account.uid, "jwt", jwt(account.uid), "accessToken", accessToken, "refreshToken", refresh);
    }

    private static String third(int type, String token) {
        if (token.isBlank()) throw new Fail(400, "授权信息为空");
        return type + ":" + token;
    }

    private static Account byMobile(String mobile) {
        return ACCOUNTS.values().stream().filter(a -> a.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The pre-login answer: the app asks before signing up when the message is 未注册. */
    private static Map<String, Object> status(boolean registered) {
        return map("code", registered ? 0 : 1, "message", registered ? "已注册" : "未注册");
    }

    static Map<String, Object> profile(Account a) {
        LocalDate today = LocalDate.now();
        boolean signed = today.equals(a.lastSign);
        return map("uid", a.uid, "username", a.name, "mobile", a.mobile, "level", 0, "type", a.type, "exp", a.exp,
                "readMin", Books.seconds(a.uid, null) / 60, "headPicUrl", "", "deathTime", a.deathTime, "coin", a.coin,
                "medals", Shop.worn(a), "time", Books.seconds(a.uid, today) / 60, "hasSign", signed, "discount", 100,
                "nextMax", (a.exp / 100 + 1) * 100, "liveYear", false, "developer", 0, "bookReads", Books.finished(a.uid),
                "medalSum", a.medals.size(), "signOn", a.signOn, "signTotal", a.signTotal, "usedSpaced", Books.usedSpace(a.uid),
                "limitSpace", LIMIT_SPACE, "noticeLast", Books.lastNotice(), "discussCount", Books.reviews(a.uid),
                "attnCount", 0, "attdCount", 0,
                "thirdTypes", a.thirdTypes.stream().map(String::valueOf).collect(Collectors.joining()),
                "signReward", signed ? "" : "银券 x 1");
    }

    static void register() {
        api("POST", "com/validCode", c -> {
            String phone = c.p("phone");
            if (!phone.matches("\\d{11}")) throw new Fail(400, "手机号格式不正确");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            CODES.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        api("POST", "s/register/pre", c -> status(byMobile(c.p("phone")) != null));
        // Mobile sign-in: the token is "<phone>+<code>" with the code last issued for that phone.
        api("POST", "s/login", c -> {
            String[] token = c.p("token").split("\\+", 2);
            if (token.length < 2 || !token[1].equals(CODES.get(token[0]))) throw new Fail(400, "验证码错误");
            CODES.remove(token[0]);
            Account account = byMobile(token[0]);
            if (account == null) {
                account = create();
                account.mobile = token[0];
            }
            return token(account, "");
        });
        api("POST", "s/third/login/pre", c -> status(THIRD.containsKey(third(c.i("loginType"), c.p("token")))));
        api("POST", "s/third/login", c -> {
            String key = third(c.i("loginType"), c.p("token"));
            Account account = ACCOUNTS.get(THIRD.get(key));
            if (account == null) {
                account = create();
                account.thirdTypes.add(c.i("loginType"));
                THIRD.put(key, account.uid);
            }
            return token(account, c.p("token"));
        });
        // The refresh token is used once: the answer carries a new one.
        api("POST", "s/third/refresh", c -> {
            Long uid = REFRESH.remove(c.p("token"));
            if (uid == null || !ACCOUNTS.containsKey(uid)) throw new Fail(400, "登录已失效，请重新登录");
            return token(ACCOUNTS.get(uid), "");
        });
        api("GET", "customer/third", c -> profile(c.user()));
        api("PUT", "customer/third", c -> {
            Account account = c.user();
            String key = third(c.i("loginType"), c.p("token"));
            Long owner = THIRD.get(key);
            if (owner != null && owner != account.uid) throw new Fail(400, "该账号已绑定其他用户");
            THIRD.put(key, account.uid);
            account.thirdTypes.add(c.i("loginType"));
            return null;
        });
        api("POST", "customer/third/unbind", c -> {
            Account account = c.user();
            int type = c.i("loginType");
            account.thirdTypes.remove(type);
            THIRD.entrySet().removeIf(e -> e.getValue() == account.uid && e.getKey().startsWith(type + ":"));
            return null;
        });
        api("POST", "customer/third/unregister", c -> {
            long uid = c.user().uid;
            ACCOUNTS.remove(uid);
            THIRD.values().removeIf(v -> v == uid);
            REFRESH.values().removeIf(v -> v == uid);
            return null;
        });
        // Settings per device: a whole {compat, bookshelf, reader} value, or one "part.key" set by jsonpath.
        api("GET", "user/config/v2", c -> c.user().configs.getOrDefault(c.p("device"), new JsonObject()));
        api("POST", "user/config/v2", c -> {
            JsonObject body = c.body().getAsJsonObject();
            Map<String, JsonObject> configs = c.user().configs;
            String device = body.get("device").getAsString();
            JsonElement value = body.get("value");
            if (!body.has("jsonpath")) {
                configs.put(device, value.getAsJsonObject());
                return null;
            }
            JsonObject node = configs.computeIfAbsent(device, d -> new JsonObject());
            String[] path = body.get("jsonpath").getAsString().split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!node.has(path[i])) node.add(path[i], new JsonObject());
                node = node.getAsJsonObject(path[i]);
            }
            node.add(path[path.length - 1], value);
            return null;
        });
        api("GET", "user/config/v2/devices", c -> new ArrayList<>(c.user().configs.keySet()));
        api("GET", "user/message/list", c -> {
            c.user().unread = 0;
            return c.user().messages;
        });
        api("GET", "user/message/unread/count", c -> c.user().unread);
        // Signing needs 30 minutes of reading today, once a day; it gives a silver ticket and exp.
        api("GET", "v2/book/read/today/sign", c -> {
            Account a = c.user();
            LocalDate today = LocalDate.now();
            int minutes = Books.seconds(a.uid, today) / 60;
            if (today.equals(a.lastSign)) throw new Fail(400, "今日已签到");
            if (minutes < 30) throw new Fail(400, "今日阅读满30分钟才能签到");
            a.signOn = today.minusDays(1).equals(a.lastSign) ? a.signOn + 1 : 1;
            a.signTotal++;
            a.lastSign = today;
            a.silver++;
            a.exp += 10;
            return map("today", minutes, "total", Books.seconds(a.uid, null) / 60, "exp", 10, "sign", map("prize", "银券", "prizeNo", 1));
        });
    }
}
