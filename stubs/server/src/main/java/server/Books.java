// Stand-in for the app's own server (not in the tree): catalogue, search, ranks, shelf backups, read records and logs, want list, excerpts, reviews and notices.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import server.Server.Fail;

import static server.Server.DATA;
import static server.Server.api;
import static server.Server.map;
import static server.Server.page;

/** Books are BookInfo objects by id: the catalogue in data.json and those the app saves. */
final class Books {
    static final Map<String, JsonObject> BOOKS = new LinkedHashMap<>();
    private static final List<Record> RECORDS = new ArrayList<>();
    /** Seconds read per account and day. */
    private static final Map<Long, Map<LocalDate, Integer>> DAILY = new HashMap<>();
    private static final Map<Long, Map<String, JsonObject>> SHELF = new HashMap<>();
    private static final Map<Long, Map<String, JsonElement>> TAGS = new HashMap<>();
    private static final List<Want> WANTS = new ArrayList<>();
    private static final List<JsonObject> EXCERPTS = new ArrayList<>();
    private static final List<Review> REVIEWS = new ArrayList<>();
    private static final List<Map<String, Object>> REPORTS = new ArrayList<>();

    static {
        DATA.getAsJsonArray("books").forEach(b -> BOOKS.put(b.getAsJsonObject().get("id").getAsString(), b.getAsJsonObject()));
    }

    private static final class Record {
        final long id = Server.nextId(), uid;
        final String bookId;
        int count, progress, speed, index, chapterCount;
        String title = "";
        Date start = new Date(), end, mtime = new Date();

        Record(long uid, String bookId) {
            this.uid = uid;
            this.bookId = bookId;
        }
    }

    private record Want(long id, long uid, String bookId, Date ctime) {
    }

    private static final class Review {
        final long id = Server.nextId(), uid;
        final String bookId;
        int score;
        String discussion;
        final Date ctime = new Date();

        Review(long uid, String bookId) {
            this.uid = uid;
            this.bookId = bookId;
        }
    }

    /** The book as sent, its score the mean of its reviews once it has any; a bare one when unknown. */
    static JsonObject book(String id) {
        JsonObject book = BOOKS.containsKey(id) ? BOOKS.get(id).deepCopy() : bare(id, "", "");
        REVIEWS.stream().filter(r -> r.bookId.equals(id)).mapToInt(r -> r.score).average()
                .ifPresent(score -> book.addProperty("score", (float) score));
        return book;
    }

    private static JsonObject bare(String id, String name, String author) {
        JsonObject book = new JsonObject();
        book.addProperty("id", id);
        book.addProperty("name", name);
        book.addProperty("author", author);
        book.addProperty("cover", "");
        book.addProperty("link", "");
        return book;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(String name, String author) {
        return BOOKS.values().stream().filter(b -> text(b, "name").equals(name) && text(b, "author").equals(author)).findFirst().orElse(null);
    }

    private static Record record(long uid, String bookId) {
        return RECORDS.stream().filter(r -> r.uid == uid && r.bookId.equals(bookId)).findFirst().orElse(null);
    }

    private static Map<String, Object> view(Record r) {
        return r == null ? null : map("id", r.id, "book", book(r.bookId), "count", r.count, "title", r.title, "progress", r.progress,
                "speed", r.speed, "index", r.index, "chapterCount", r.chapterCount, "startTime", r.start, "endTime", r.end, "mtime", r.mtime);
    }

    private static Map<String, Object> view(Review r) {
        Accounts.Account a = Accounts.ACCOUNTS.get(r.uid);
        return map("id", r.id, "score", r.score, "discussion", r.discussion, "book", book(r.bookId), "read", view(record(r.uid, r.bookId)),
                "user", a == null ? null : map("id", a.uid, "username", a.name, "type", a.type, "level", 0, "headPicUrl", "", "medals", Shop.worn(a)),
                "ctime", r.ctime);
    }

    /** Reviews from the one after lastId: newest first when cut, else oldest first. */
    private static List<Map<String, Object>> reviews(Long uid, String bookId, String lastId, boolean cut, int size) {
        long last = lastId == null ? (cut ? Long.MAX_VALUE : 0) : Long.parseLong(lastId);
        return REVIEWS.stream().filter(r -> (uid == null || r.uid == uid) && (bookId == null || r.bookId.equals(bookId)))
                .filter(r -> cut ? r.id < last : r.id > last)
                .sorted(Comparator.comparingLong((Review r) -> cut ? -r.id : r.id)).limit(size).map(Books::view).collect(Collectors.toList());
    }

    static int seconds(long uid, LocalDate day) {
        Map<LocalDate, Integer> daily = DAILY.getOrDefault(uid, Map.of());
        return day == null ? daily.values().stream().mapToInt(Integer::intValue).sum() : daily.getOrDefault(day, 0);
    }

    static int finished(long uid) {
        return (int) RECORDS.stream().filter(r -> r.uid == uid && r.end != null).count();
    }

    static int usedSpace(long uid) {
        return SHELF.getOrDefault(uid, Map.of()).values().stream().mapToInt(u -> u.get("size").getAsInt()).sum();
    }

    static int reviews(long uid) {
        return (int) REVIEWS.stream().filter(r -> r.uid == uid).count();
    }

    static long lastNotice() {
        return DATA.getAsJsonArray("notices").asList().stream().mapToLong(n -> n.getAsJsonObject().get("createTime").getAsLong()).max().orElse(0);
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static void register() {
        // Book information and search over the catalogue.
        api("GET", "v2/book/info/search", c -> {
            String key = c.p("key").toLowerCase();
            String type = c.p("type", "all");
            List<String> fields = List.of("name", "author", "tag").contains(type) ? List.of(type) : List.of("name", "author", "tag");
            return BOOKS.keySet().stream().filter(id -> fields.stream().anyMatch(f -> text(BOOKS.get(id), f).toLowerCase().contains(key)))
                    .map(Books::book).collect(Collectors.toList());
        });
        api("GET", "v2/book/info/book/id", c -> BOOKS.values().stream()
                .filter(b -> text(b, "name").equals(c.p("name")) && (c.p("author", "").isBlank() || text(b, "author").equals(c.p("author"))))
                .map(b -> book(text(b, "id"))).collect(Collectors.toList()));
        api("POST", "v2/book/info/search/real", c -> {
            if (!BOOKS.containsKey(c.p("bookId"))) throw new Fail(404, "没有这本书");
            return null;
        });
        api("GET", "v2/book/info/rank/today", c -> {
            String category = c.p("category", "");
            return BOOKS.values().stream().filter(b -> text(b, "tag").contains(category))
                    .sorted(Comparator.comparingInt((JsonObject b) -> -b.get("readUserNum").getAsInt()))
                    .map(b -> book(text(b, "id"))).collect(Collectors.toList());
        });
        api("GET", "v2/book/info/book/cover", c -> {
            JsonObject book = BOOKS.get(c.p("bookId"));
            if (book == null) throw new Fail(404, "没有这本书");
            return BOOKS.values().stream().filter(b -> text(b, "name").equals(text(book, "name")) && text(b, "author").equals(text(book, "author")))
                    .map(b -> text(b, "cover")).filter(s -> !s.isBlank()).distinct().collect(Collectors.toList());
        });
        // Saving a book the catalogue lacks gives it the next free number as its id.
        api("POST", "v2/book/info/book", c -> {
            JsonObject sent = c.body().getAsJsonObject();
            JsonObject known = find(text(sent, "name"), text(sent, "author"));
            if (known != null) return book(text(known, "id"));
            long id = BOOKS.keySet().stream().mapToLong(k -> k.matches("\\d+") ? Long.parseLong(k) : 0).max().orElse(1000) + 1;
            sent.addProperty("id", String.valueOf(id));
            BOOKS.put(String.valueOf(id), sent);
            return book(String.valueOf(id));
        });
        api("POST", "v2/book/info/book/batch/info", c -> c.body().getAsJsonArray().asList().stream()
                .map(s -> find(text(s.getAsJsonObject(), "name"), text(s.getAsJsonObject(), "author"))).filter(Objects::nonNull)
                .map(b -> book(text(b, "id"))).collect(Collectors.toList()));

        // Shelf backups: the file goes to object storage under mp, its BookUpload comes here.
        api("GET", "v2/book/shelf/upload/token", c -> map("accessKeyId", "standin-" + c.user().uid, "accessKeySecret", Server.nextId() + "",
                "securityToken", java.util.UUID.randomUUID().toString(), "expiration", new Date(System.currentTimeMillis() + 3600_000),
                "startTime", new Date(), "bucket", "shelf"));
        api("POST", "v2/book/shelf/book", c -> {
            long uid = c.user().uid;
            JsonObject upload = c.body().getAsJsonObject();
            upload.addProperty("userId", uid);
            Map<String, JsonObject> shelf = SHELF.computeIfAbsent(uid, u -> new LinkedHashMap<>());
            JsonObject old = shelf.get(text(upload, "bookId"));
            if (usedSpace(uid) - (old == null ? 0 : old.get("size").getAsInt()) + upload.get("size").getAsInt() > Accounts.LIMIT_SPACE) {
                throw new Fail(400, "备份空间不足");
            }
            shelf.put(text(upload, "bookId"), upload);
            return null;
        });
        api("GET", "v2/book/shelf/list", c -> SHELF.getOrDefault(c.user().uid, Map.of()).values().stream()
                .map(u -> map("bookshelf", u, "book", book(text(u, "bookId")), "readRecord", view(record(c.user().uid, text(u, "bookId")))))
                .collect(Collectors.toList()));
        api("DELETE", "v2/book/shelf/book", c -> {
            Map<String, JsonObject> shelf = SHELF.getOrDefault(c.user().uid, new HashMap<>());
            c.body().getAsJsonObject().getAsJsonArray("bookIds").forEach(id -> shelf.remove(id.getAsString()));
            return null;
        });
        api("PUT", "v2/book/shelf/tags", c -> {
            Map<String, JsonElement> tags = TAGS.computeIfAbsent(c.user().uid, u -> new TreeMap<>());
            c.body().getAsJsonArray().forEach(t -> tags.put(t.isJsonObject() && t.getAsJsonObject().has("id") ? text(t.getAsJsonObject(), "id") : t.toString(), t));
            return null;
        });

        // Read records: built from the reading logs the app uploads.
        api("POST", "v2/book/read/log", c -> {
            long uid = c.user().uid;
            for (JsonElement element : c.body().getAsJsonArray()) {
                JsonObject log = element.getAsJsonObject();
                String bookId = text(log, "bookId");
                if (!BOOKS.containsKey(bookId)) BOOKS.put(bookId, bare(bookId, text(log, "name"), text(log, "author")));
                Record r = record(uid, bookId);
                if (r == null) {
                    RECORDS.add(r = new Record(uid, bookId));
                    r.start = new Date(log.get("timestamp").getAsLong());
                }
                r.count += log.get("count").getAsInt();
                r.title = text(log, "title");
                r.index = log.get("index").getAsInt();
                r.progress = log.get("progress").getAsInt();
                r.speed = log.get("speed").getAsInt();
                r.chapterCount = log.get("chapterCount").getAsInt();
                r.mtime = new Date(log.get("timestamp").getAsLong());
                DAILY.computeIfAbsent(uid, u -> new HashMap<>()).merge(day(r.mtime.getTime()), log.get("count").getAsInt(), Integer::sum);
            }
            return null;
        });
        api("GET", "v2/book/read/records", c -> page(RECORDS.stream().filter(r -> r.uid == c.user().uid && (!c.b("finished") || r.end != null))
                .sorted(Comparator.comparing((Record r) -> r.mtime).reversed()).map(Books::view).collect(Collectors.toList()), c.i("page"), 20));
        api("GET", "v2/book/read/last", c -> {
            Record r = record(c.user().uid, c.p("bookId"));
            if (r == null) throw new Fail(404, "没有阅读记录");
            return view(r);
        });
        api("PUT", "v2/book/read/record", c -> {
            Record r = record(c.user().uid, c.p("bookId"));
            if (r == null) RECORDS.add(r = new Record(c.user().uid, c.p("bookId")));
            r.end = c.b("finished") ? new Date() : null;
            return null;
        });
        api("DELETE", "v2/book/read/record", c -> {
            RECORDS.remove(record(c.user().uid, c.p("bookId")));
            return null;
        });
        api("GET", "v2/book/read/time/everyday", c -> {
            LocalDate from = day(c.l("startTime")), to = day(c.l("endTime"));
            return DAILY.getOrDefault(c.user().uid, Map.of()).entrySet().stream().filter(e -> !e.getKey().isBefore(from) && !e.getKey().isAfter(to))
                    .sorted(Map.Entry.comparingByKey()).map(e -> map("day", e.getKey().toString(), "time", e.getValue(), "label", ""))
                    .collect(Collectors.toList());
        });
        // Records of the old service: accounts made here have none.
        api("GET", "book/reads", c -> {
            c.user();
            return List.of();
        });
        api("POST", "book/migration", c -> {
            c.user();
            throw new Fail(404, "没有旧的阅读记录");
        });

        // Want-to-read list, newest first, 30 a page after lastId.
        api("GET", "v2/book/read/want/list", c -> {
            long last = c.params.containsKey("lastId") ? c.l("lastId") : Long.MAX_VALUE;
            return WANTS.stream().filter(w -> w.uid == c.user().uid && w.id < last).sorted(Comparator.comparingLong(w -> -w.id)).limit(30)
                    .map(w -> map("id", w.id, "book", book(w.bookId), "ctime", w.ctime)).collect(Collectors.toList());
        });
        api("POST", "v2/book/read/want", c -> {
            if (WANTS.stream().noneMatch(w -> w.uid == c.user().uid && w.bookId.equals(c.p("bookId")))) {
                WANTS.add(new Want(Server.nextId(), c.user().uid, c.p("bookId"), new Date()));
            }
            return null;
        });
        api("DELETE", "v2/book/read/want", c -> {
            WANTS.removeIf(w -> w.uid == c.user().uid && w.bookId.equals(c.p("bookId")));
            return null;
        });
        api("GET", "v2/book/read/want/exits", c -> WANTS.stream().anyMatch(w -> w.uid == c.user().uid && w.bookId.equals(c.p("bookId"))));

        // Excerpts, kept as the app sends them, with the id given here.
        api("POST", "v2/excerpt", c -> {
            JsonObject excerpt = c.body().getAsJsonObject();
            long id = Server.nextId();
            excerpt.addProperty("id", id);
            excerpt.addProperty("uid", c.user().uid);
            EXCERPTS.add(excerpt);
            return id;
        });
        api("GET", "v2/excerpt/list", c -> page(EXCERPTS.stream()
                .filter(e -> e.get("uid").getAsLong() == c.user().uid && text(e, "bookId").equals(c.p("bookId")))
                .sorted(Comparator.comparingInt((JsonObject e) -> e.get("chapterIndex").getAsInt()).thenComparingInt(e -> e.get("contentIndex").getAsInt()))
                .collect(Collectors.toList()), c.i("page"), 20));
        api("GET", "v2/excerpt/books", c -> {
            Map<String, List<JsonObject>> byBook = EXCERPTS.stream().filter(e -> e.get("uid").getAsLong() == c.user().uid)
                    .collect(Collectors.groupingBy(e -> text(e, "bookId"), LinkedHashMap::new, Collectors.toList()));
            return page(byBook.values().stream().map(list -> {
                JsonObject first = list.get(0), book = BOOKS.containsKey(text(first, "bookId")) ? book(text(first, "bookId"))
                        : bare(text(first, "bookId"), text(first, "bookName"), text(first, "author"));
                return map("book", book, "excerptNum", list.size());
            }).collect(Collectors.toList()), c.i("page"), 20);
        });
        api("DELETE", "v2/excerpt/my", c -> {
            if (!EXCERPTS.removeIf(e -> e.get("id").getAsLong() == c.l("id") && e.get("uid").getAsLong() == c.user().uid)) {
                throw new Fail(404, "摘录不存在");
            }
            return null;
        });

        // Reviews ("score discussions") and reports on them.
        api("GET", "v2/book/score/discussion/list", c -> reviews(null, c.params.get("bookId"), c.params.get("lastId"), c.b("cut"), c.i("size", 20)));
        api("GET", "v2/book/score/discussion/my", c -> reviews(c.user().uid, null, c.params.get("lastId"), true, c.i("size", 20)));
        api("POST", "v2/book/score/discussion", c -> {
            JsonObject body = c.body().getAsJsonObject();
            String bookId = body.has("bookId") ? text(body, "bookId") : body.has("book") ? text(body.getAsJsonObject("book"), "id") : "";
            if (bookId.isBlank()) throw new Fail(400, "缺少书籍");
            long id = body.has("id") ? body.get("id").getAsLong() : 0;
            Review review = REVIEWS.stream().filter(r -> r.id == id && r.uid == c.user().uid).findFirst().orElse(null);
            if (review == null) REVIEWS.add(review = new Review(c.user().uid, bookId));
            review.score = body.get("score").getAsInt();
            review.discussion = text(body, "discussion");
            return (int) review.id;
        });
        api("POST", "v2/book/score/discussion/report", c -> {
            if (REVIEWS.stream().noneMatch(r -> r.id == c.l("commentId"))) throw new Fail(404, "书评不存在");
            REPORTS.add(map("commentId", c.l("commentId"), "type", c.i("type"), "content", c.p("content"), "uid", c.user().uid));
            return null;
        });

        // Notices: type 3 invites a review of each finished book, with the review once written; others come from data.json.
        api("GET", "nt/v2/notices", c -> {
            int type = c.i("ty");
            List<Object> notices = new ArrayList<>();
            if (type == 3) {
                RECORDS.stream().filter(r -> r.uid == c.user().uid && r.end != null).sorted(Comparator.comparing((Record r) -> r.end).reversed()).forEach(r -> {
                    Review review = REVIEWS.stream().filter(v -> v.uid == r.uid && v.bookId.equals(r.bookId)).findFirst().orElse(null);
                    JsonObject book = book(r.bookId);
                    notices.add(map("id", r.id, "type", 3, "noticeContent", "读完了《" + text(book, "name") + "》，写下你的书评吧", "createTime", r.end.getTime(),
                            "extra", map("title", text(book, "name"), "msg", "邀请你为这本书评分", "book", book, "readRecord", view(r),
                                    "score", review == null ? null : map("score", review.score, "discussion", review.discussion))));
                });
            } else {
                DATA.getAsJsonArray("notices").forEach(n -> {
                    if (n.getAsJsonObject().get("type").getAsInt() == type) notices.add(n);
                });
            }
            return page(notices, c.i("page"), c.i("size", 20));
        });
    }
}
