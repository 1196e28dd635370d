// Stand-in for Baidu's net disk (pan.baidu.com's xpan API, its OAuth page on openapi.baidu.com and its download host
// d.pcs.baidu.com; not in the tree, not rebuilt): a folder of this machine, listed, searched and downloaded with a token
// that the authorization page hands out. Runs map those hosts here.
package server;

import static server.Server.map;
import static server.Server.route;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class Baidu {
    /** The net disk's files: this folder, "/" at its top (system property baidu.root, else an empty folder). */
    public static File root = new File(System.getProperty("baidu.root", System.getProperty("java.io.tmpdir") + "/baidu"));
    private static final Set<String> TOKENS = new HashSet<>();
    private static final Map<String, Long> IDS = new HashMap<>();

    private Baidu() {
    }

    private static long id(String path) {
        return IDS.computeIfAbsent(path, p -> Server.nextId());
    }

    private static String path(File file) {
        return "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private static Map<String, Object> entry(File file, boolean dlink) {
        Map<String, Object> entry = map("fs_id", id(path(file)), "server_filename", file.getName(), "path", path(file),
                "size", file.isDirectory() ? 0 : file.length(), "isdir", file.isDirectory() ? 1 : 0,
                "server_mtime", file.lastModified() / 1000, "server_ctime", file.lastModified() / 1000);
        if (dlink) entry.put("dlink", "https://d.pcs.baidu.com/file/" + id(path(file)) + "?fid=" + id(path(file)));
        return entry;
    }

    private static List<File> walk(File directory) {
        List<File> all = new ArrayList<>();
        File[] children = directory.listFiles();
        if (children != null) for (File child : children) {
            all.add(child);
            if (child.isDirectory()) all.addAll(walk(child));
        }
        return all;
    }

    private static File byId(long id) {
        return walk(root).stream().filter(f -> id(path(f)) == id).findFirst().orElseThrow(() -> new Server.Fail(404, "file not found"));
    }

    /** Baidu answers a bad token with errno -6 and a status of 200. */
    private static boolean valid(Server.Call c) {
        return TOKENS.contains(c.p("access_token", ""));
    }

    static void register() {
        // Implicit grant: the user agrees at once and the page goes on to login_success with the token in its fragment.
        route("GET", "oauth/2.0/authorize", c -> {
            String token = UUID.randomUUID().toString();
            TOKENS.add(token);
            return new Server.Redirect("https://openapi.baidu.com/oauth/2.0/login_success#expires_in=2592000&access_token=" + token
                    + "&scope=basic+netdisk");
        });
        route("GET", "rest/2.0/xpan/file", c -> {
            if (!valid(c)) return map("errno", -6);
            List<File> files = switch (c.p("method")) {
                case "list" -> {
                    File[] children = new File(root, c.p("dir", "/")).listFiles();
                    yield children == null ? List.of() : List.of(children);
                }
                case "search" -> walk(root).stream().filter(f -> f.getName().contains(c.p("key"))).collect(Collectors.toList());
                default -> throw new Server.Fail(400, "unknown method");
            };
            return map("errno", 0, "list", files.stream().map(f -> entry(f, false)).collect(Collectors.toList()));
        });
        route("GET", "rest/2.0/xpan/multimedia", c -> {
            if (!valid(c)) return map("errno", -6);
            List<Object> list = new ArrayList<>();
            for (String id : c.p("fsids").replaceAll("[\\[\\]\\s]", "").split(",")) list.add(entry(byId(Long.parseLong(id)), true));
            return map("errno", 0, "list", list);
        });
        route("GET", "file/*", c -> {
            if (!valid(c)) throw new Server.Fail(403, "access token invalid");
            try {
                return Files.readAllBytes(byId(Long.parseLong(c.segments[1])).toPath());
            } catch (IOException e) {
                throw new Server.Fail(500, e.getMessage());
            }
        });
    }
}
