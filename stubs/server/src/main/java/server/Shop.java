// Stand-in for the app's own server (not in the tree): goods, orders and coins (never paid), tickets and lottery pools, medals, user ranks and themes.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.Accounts.Account;
import server.Server.Fail;

import static server.Server.DATA;
import static server.Server.api;
import static server.Server.map;
import static server.Server.page;

/**
 * Payment is not rebuilt: a charge or a purchase makes an order that stays unpaid, so coins never
 * grow and no account becomes VIP. Silver tickets come from signing and go into lottery pools;
 * a full pool draws a winner, who gets its medal.
 */
final class Shop {
    private static final List<Map<String, Object>> ORDERS = new ArrayList<>();
    private static final List<Pool> POOLS = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private static final class Pool {
        final long id;
        final JsonObject medal;
        final int volumeMax;
        final Date start = new Date(System.currentTimeMillis() - 86_400_000L);
        final Map<Long, Integer> entries = new LinkedHashMap<>();
        Date end;
        Long winner;

        Pool(JsonObject data) {
            id = data.get("id").getAsLong();
            medal = medal(data.get("medal").getAsLong());
            volumeMax = data.get("volumeMax").getAsInt();
        }

        int volumeNow() {
            return entries.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    static {
        DATA.getAsJsonArray("pools").forEach(p -> POOLS.add(new Pool(p.getAsJsonObject())));
    }

    private static JsonObject medal(long id) {
        return DATA.getAsJsonArray("medals").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(m -> m.get("id").getAsLong() == id).findFirst().orElseThrow(() -> new Fail(404, "没有此勋章"));
    }

    private static Map<String, Object> medal(JsonObject m, Account a) {
        long id = m.get("id").getAsLong();
        return map("id", id, "name", m.get("name").getAsString(), "icon", m.get("icon").getAsString(), "from", m.get("from").getAsString(),
                "have", a != null && a.medals.contains(id), "userCount", Accounts.ACCOUNTS.values().stream().filter(x -> x.medals.contains(id)).count(),
                "used", a != null && a.worn.contains(id));
    }

    static List<Map<String, Object>> worn(Account a) {
        return a.worn.stream().map(id -> medal(medal(id), a)).collect(Collectors.toList());
    }

    private static Map<String, Object> view(Pool p) {
        Account winner = p.winner == null ? null : Accounts.ACCOUNTS.get(p.winner);
        return map("id", p.id, "title", p.medal.get("name").getAsString(), "prize", map("name", p.medal.get("name").getAsString(), "icon", p.medal.get("icon").getAsString()),
                "volumeNow", p.volumeNow(), "volumeMax", p.volumeMax, "startTime", p.start, "endTime", p.end,
                "winner", winner == null ? null : map("username", winner.name, "headPicUrl", ""));
    }

    private static Map<String, Object> order(Account a, String kind, int pay, int amount) {
        Map<String, Object> order = map("id", Server.nextId(), "uid", a.uid, "kind", kind, "pay", pay, "amount", amount, "state", "UNPAID", "ctime", new Date());
        ORDERS.add(order);
        a.message("订单", "订单 " + order.get("id") + " 已创建，金额 " + amount + "，等待支付");
        return order;
    }

    private static int minutesIn7Days(long uid) {
        return IntStream.range(0, 7).map(i -> Books.seconds(uid, LocalDate.now().minusDays(i))).sum() / 60;
    }

    static void register() {
        api("GET", "od/goods", c -> DATA.getAsJsonObject("goods").has(c.p("imcd")) ? DATA.getAsJsonObject("goods").get(c.p("imcd")) : List.of());
        // A purchase is paid in coins; with enough coins the order is made and left unpaid.
        api("POST", "od/goods/*/buy", c -> {
            Account a = c.user();
            long id = Long.parseLong(c.segments[3]);
            JsonObject goods = DATA.getAsJsonObject("goods").entrySet().stream().flatMap(e -> e.getValue().getAsJsonArray().asList().stream())
                    .map(JsonElement::getAsJsonObject).filter(g -> g.get("id").getAsLong() == id).findFirst().orElseThrow(() -> new Fail(404, "没有此商品"));
            int cost = goods.get("price").getAsInt() * c.i("amnt", 1);
            if (a.coin < cost) throw new Fail(400, "金币不足");
            order(a, "goods-" + id, 0, cost);
            throw new Fail(402, "订单未支付");
        });
        // A charge answers with the order to hand to the payment app: an order string (1) or a WeChat pay request (2).
        api("POST", "od/charge", c -> {
            Account a = c.user();
            int pay = c.i("pay"), rmb = c.i("rmb");
            if (rmb <= 0) throw new Fail(400, "金额有误");
            if (pay != 1 && pay != 2) throw new Fail(400, "不支持的支付方式");
            Object id = order(a, "coin", pay, rmb).get("id");
            Object body = pay == 1 ? "out_trade_no=" + id + "&total_amount=" + rmb + "&subject=coin"
                    : map("appid", "standin", "partnerid", "standin", "prepayid", String.valueOf(id), "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString(), "sign", "", "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return map("result", true, "message", "订单已创建，等待支付", "status", 0, "body", body);
        });

        api("GET", "dp/volume", c -> map("coin", c.user().gold, "SILVER", c.user().silver));
        api("GET", "dp/pools/v2", c -> page(POOLS.stream().filter(p -> c.p("type").equals("ended") == (p.end != null))
                .map(Shop::view).collect(Collectors.toList()), c.i("page"), c.i("pageSize", 10)));
        api("POST", "dp/lottery", c -> {
            Account a = c.user();
            Pool pool = POOLS.stream().filter(p -> p.id == c.l("poolId")).findFirst().orElseThrow(() -> new Fail(404, "没有此活动"));
            int count = c.i("volCnt");
            if (pool.end != null) throw new Fail(400, "活动已结束");
            if (count < 1) throw new Fail(400, "数量有误");
            if (a.silver < count) throw new Fail(400, "银券不足");
            if (pool.volumeNow() + count > pool.volumeMax) throw new Fail(400, "名额不足");
            a.silver -= count;
            pool.entries.merge(a.uid, count, Integer::sum);
            if (pool.volumeNow() == pool.volumeMax) {
                int ticket = RANDOM.nextInt(pool.volumeMax);
                for (Map.Entry<Long, Integer> entry : pool.entries.entrySet()) {
                    ticket -= entry.getValue();
                    if (ticket < 0 && pool.winner == null) pool.winner = entry.getKey();
                }
                pool.end = new Date();
                Account winner = Accounts.ACCOUNTS.get(pool.winner);
                if (winner != null) {
                    winner.medals.add(pool.medal.get("id").getAsLong());
                    winner.message("中奖", "恭喜获得勋章「" + pool.medal.get("name").getAsString() + "」");
                }
            }
            return null;
        });

        api("GET", "md/medal/all", c -> DATA.getAsJsonArray("medals").asList().stream().map(m -> medal(m.getAsJsonObject(), c.account))
                .collect(Collectors.toList()));
        // State 1 wears an owned medal, 0 takes it off.
        api("PUT", "md/medal/*/*", c -> {
            Account a = c.user();
            long id = medal(Long.parseLong(c.segments[3])).get("id").getAsLong();
            a.worn.remove(id);
            if (c.segments[4].equals("1")) {
                if (!a.medals.contains(id)) throw new Fail(400, "尚未获得此勋章");
                a.worn.add(id);
            }
            return null;
        });

        api("GET", "rl/rankv2/*", c -> {
            ToIntFunction<Account> value = switch (c.segments[3]) {
                case "READ_TIME_7DAYS" -> a -> minutesIn7Days(a.uid);
                case "SIGN_TOTAL" -> a -> a.signTotal;
                case "MEDAL" -> a -> a.medals.size();
                default -> throw new Fail(404, "没有此排行");
            };
            List<Account> ranked = Accounts.ACCOUNTS.values().stream().filter(a -> value.applyAsInt(a) > 0)
                    .sorted(Comparator.comparingInt(value).reversed()).limit(100).collect(Collectors.toList());
            return IntStream.range(0, ranked.size()).mapToObj(i -> {
                Account a = ranked.get(i);
                return map("userId", a.uid, "no", i + 1, "nickname", a.name, "headPicUrl", "", "level", 0,
                        "medalIcons", a.medals.stream().map(id -> medal(id).get("icon").getAsString()).collect(Collectors.toList()),
                        "signTotal", a.signTotal, "signOn", a.signOn, "readTimeIn7Days", minutesIn7Days(a.uid), "userType", a.type);
            }).collect(Collectors.toList());
        });

        api("GET", "tm/v2/themes", c -> page(DATA.getAsJsonArray("themes").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(t -> !c.params.containsKey("dark") || t.get("dark").getAsBoolean() == c.b("dark"))
                .sorted(Comparator.comparingLong(t -> c.p("orderBy", "dl_count").equals("dl_count") ? -t.get("dlCount").getAsLong() : t.get("id").getAsLong()))
                .collect(Collectors.toList()), c.i("page"), c.i("size", 20)));
    }
}
