// Stand-in for the app's own server (not in the tree): HTTP entry, routing, request reading and the fixed hosts.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the app's API under /app/ on 127.0.0.1, plus the paths of the two fixed hosts the app names
 * (app properties and the book-source repository), so that a run can map those host names here.
 * Answers are bare JSON bodies; a failure is a non-2xx status with a plain-text message.
 */
public final class Server {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            Server.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private static final List<Route> ROUTES = new ArrayList<>();
    /** Objects put by the storage client (shelf backups), by key. */
    private static final Map<String, byte[]> OBJECTS = new HashMap<>();
    private static long lastId = 100000;

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private record Route(String method, String[] pattern, Handler handler) {
    }

    /** An answer that sends the client on to another address. */
    record Redirect(String location) {
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: path segments, query and form fields, JSON body and the signed-in account. */
    static final class Call {
        final String[] segments;
        final Map<String, String> params = new HashMap<>();
        final byte[] raw;
        final Accounts.Account account;

        Call(HttpExchange exchange, String[] segments, byte[] raw) {
            this.segments = segments;
            this.raw = raw;
            fields(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields(new String(raw, StandardCharsets.UTF_8));
            }
            this.account = Accounts.verify(exchange.getRequestHeaders().getFirst("Authorization"));
        }

        private void fields(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int at = pair.indexOf('=');
                params.put(decode(at < 0 ? pair : pair.substring(0, at)), at < 0 ? "" : decode(pair.substring(at + 1)));
            }
        }

        String p(String name) {
            String value = params.get(name);
            if (value == null) throw new Fail(400, "缺少参数 " + name);
            return value;
        }

        String p(String name, String fallback) {
            return params.getOrDefault(name, fallback);
        }

        int i(String name) {
            return Integer.parseInt(p(name));
        }

        int i(String name, int fallback) {
            return params.containsKey(name) ? i(name) : fallback;
        }

        long l(String name) {
            return Long.parseLong(p(name));
        }

        boolean b(String name) {
            return Boolean.parseBoolean(p(name));
        }

        JsonElement body() {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        }

        /** The account of a valid jwt; 401 otherwise, which makes the app refresh its jwt. */
        Accounts.Account user() {
            if (account == null) throw new Fail(401, "登录已失效，请重新登录");
            return account;
        }
    }

    static void route(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path.split("/"), handler));
    }

    static void api(String method, String path, Handler handler) {
        route(method, "app/" + path, handler);
    }

    static long nextId() {
        return ++lastId;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /** Page {@code page} (from 0) of {@code size} items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(page * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static {
        Accounts.register();
        Books.register();
        Shop.register();
        Baidu.register();
        // Fixed host of the app properties.
        route("GET", "value/getValByLabel", c -> {
            JsonObject property = DATA.getAsJsonObject("properties").getAsJsonObject(c.p("label"));
            if (property == null) throw new Fail(404, "没有此配置");
            JsonObject answer = property.deepCopy();
            answer.addProperty("label", c.p("label"));
            return answer;
        });
        // Fixed host of the book-source repository: its index and the source files it lists.
        route("GET", "gh/example-org/booksource@beta/repository.json", c -> DATA.get("booksources"));
        route("GET", "gh/example-org/booksource@beta/sources/*", c -> {
            try (InputStream in = Server.class.getResourceAsStream("/booksource/" + c.segments[4])) {
                if (in == null) throw new Fail(404, "not found");
                return in.readAllBytes();
            }
        });
        // Object storage for shelf backups: the storage client puts a file under its key.
        route("PUT", "oss/**", c -> {
            // Every put is stored under its key whatever its Authorization header holds, whereas
            // object storage reached with the access key, secret and security token that the shelf
            // upload-token route hands out refuses a request whose signature does not match them.
            OBJECTS.put(String.join("/", c.segments).substring(4), c.raw);
            return null;
        });
        api("GET", "v2/book/shelf/mp", c -> {
            byte[] object = OBJECTS.get(c.p("mp"));
            if (object == null) throw new Fail(404, "备份文件不存在");
            return object;
        });
    }

    private static boolean matches(String[] pattern, String[] segments) {
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) return segments.length > i;
            if (i >= segments.length || !(pattern[i].equals("*") || pattern[i].equals(segments[i]))) return false;
        }
        return pattern.length == segments.length;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String[] segments = exchange.getRequestURI().getRawPath().substring(1).split("/");
            for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
            Route route = ROUTES.stream().filter(r -> r.method.equals(exchange.getRequestMethod()) && matches(r.pattern, segments))
                    .findFirst().orElseThrow(() -> new Fail(404, "not found"));
            byte[] raw = exchange.getRequestBody().readAllBytes();
            // Object storage answers a stored object's MD5 as its ETag.
            if (segments[0].equals("oss")) exchange.getResponseHeaders().set("ETag", "\"" + java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(raw)) + "\"");
            Object result;
            synchronized (Server.class) {
                result = route.handler.handle(new Call(exchange, segments, raw));
            }
            if (result instanceof Redirect redirect) {
                status = 302;
                exchange.getResponseHeaders().set("Location", redirect.location());
                out = new byte[0];
            } else if (result instanceof byte[] bytes) {
                out = bytes;
                type = "application/octet-stream";
            } else {
                out = result == null ? new byte[0] : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail fail) {
            status = fail.status;
            out = fail.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            // Malformed numbers or JSON in the request.
            status = 400;
            out = ("请求有误: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Starts plain HTTP on 127.0.0.1:port. */
    public static HttpServer start(int port) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** Serves the same over TLS on 127.0.0.1:port, for the fixed https hosts that a run maps here. */
    public static HttpsServer startTls(int port, SSLContext context) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        serve(https);
        return https;
    }

    private static HttpServer serve(HttpServer server) {
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** Arguments: [port] [https-port keystore.p12 password]; the second part serves the same over TLS. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("Serving http://127.0.0.1:" + port + "/app/");
        if (args.length > 3) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(args[2])) {
                store.load(in, args[3].toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, args[3].toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            startTls(Integer.parseInt(args[1]), context);
            System.out.println("Serving https://127.0.0.1:" + args[1] + "/");
        }
    }
}
