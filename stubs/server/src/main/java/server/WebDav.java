// Stand-in for a WebDAV server that a user types into the app (not the app's own): a folder of this machine served
// read-only, behind basic authentication, for listing (PROPFIND) and downloading (GET, HEAD).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class WebDav {
    private WebDav() {
    }

    /** Serves {@code root} under http://127.0.0.1:port/ to the one account {@code user}:{@code password}. */
    public static HttpServer start(int port, File root, String user, String password) throws IOException {
        String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            System.out.println("WebDAV " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            try (exchange) {
                if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"webdav\"");
                    exchange.sendResponseHeaders(401, -1);
                    return;
                }
                String path = exchange.getRequestURI().getPath();
                File file = new File(root, path);
                if (!file.exists() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                switch (exchange.getRequestMethod()) {
                    case "HEAD" -> exchange.sendResponseHeaders(200, -1);
                    case "GET" -> send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    case "PROPFIND" -> {
                        // The request body is read and thrown away, so a PROPFIND that names
                        // particular properties, or asks only for property names, still gets the
                        // fixed set built by response; a WebDAV server answers with the properties
                        // that were asked for.
                        exchange.getRequestBody().readAllBytes();
                        List<File> entries = new ArrayList<>(List.of(file));
                        File[] children = file.listFiles();
                        // A Depth of infinity, or no Depth header at all, lists only the direct
                        // children here, whereas a WebDAV server given either returns every
                        // descendant.
                        if (children != null && !"0".equals(exchange.getRequestHeaders().getFirst("Depth"))) entries.addAll(List.of(children));
                        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><D:multistatus xmlns:D=\"DAV:\">");
                        for (File entry : entries) xml.append(response(root, entry));
                        send(exchange, 207, "application/xml; charset=utf-8", xml.append("</D:multistatus>").toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // OPTIONS also ends here with 405 and no DAV header, whereas a WebDAV server
                    // answers it with the compliance classes it supports.
                    default -> exchange.sendResponseHeaders(405, -1);
                }
            }
        });
        server.start();
        return server;
    }

    private static String response(File root, File entry) throws IOException {
        String relative = root.toPath().relativize(entry.toPath()).toString().replace(File.separatorChar, '/');
        String href;
        try {
            href = new URI(null, null, "/" + relative + (entry.isDirectory() && !relative.isEmpty() ? "/" : ""), null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        String modified = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(entry.lastModified()).atZone(ZoneOffset.UTC));
        String type = entry.isDirectory() ? "<D:resourcetype><D:collection/></D:resourcetype>"
                : "<D:resourcetype/><D:getcontentlength>" + entry.length() + "</D:getcontentlength><D:getcontenttype>application/octet-stream</D:getcontenttype>";
        return "<D:response><D:href>" + href + "</D:href><D:propstat><D:prop><D:displayname>" + entry.getName() + "</D:displayname>"
                + type + "<D:getlastmodified>" + modified + "</D:getlastmodified></D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
