// Stands for the app's content and config server, which cannot be reached from here: a small local
// HTTP server (the JDK's com.sun.net.httpserver) that answers GET requests with the data files under
// its data directory (stubs/data/localserver by default). A request path /a/b is served from the
// file a/b, or a/b.json when that exists; the query string is ignored. A missing file answers 404
// with a JSON {"message": ...} body, the error shape the app's API client reads. The app's base URL
// (the base_url setting) points at http://localhost:PORT/.
// The weather location search (/apps/mobile/v11/weather/search?query=TEXT) answers the places of
// weather/search.json whose name, state or postal code holds the text.
// The search endpoint (/apps/mobile/v11/search?q=WORDS) is answered as the content server's search
// is: a feed of the posts of the served feeds whose title or summary holds the words (any case),
// in feed order, each post once; a query that finds nothing gives a feed with no items.
package com.cylara.news.network.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class LocalContentServer {
    /** The port the app's base_url setting names; -Dlocalserver.port overrides it. */
    public static final int DEFAULT_PORT = 8480;

    private static LocalContentServer running;

    private final File dataDir;
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> authorizations = new CopyOnWriteArrayList<>();

    public LocalContentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-content-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /**
     * Starts the shared server once (data dir from -Dlocalserver.dir, port from -Dlocalserver.port)
     * and returns it; later calls return the running one.
     */
    public static synchronized LocalContentServer startShared() throws IOException {
        if (running == null) {
            File dir = new File(System.getProperty("localserver.dir", "stubs/data/localserver"));
            int port = Integer.getInteger("localserver.port", DEFAULT_PORT);
            LocalContentServer s = new LocalContentServer(dir, port);
            s.start();
            running = s;
        }
        return running;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** The paths (with query) requested so far, in order. */
    public List<String> getRequests() {
        return requests;
    }

    /** The Authorization header of each request so far ("" when absent), in order. */
    public List<String> getAuthorizations() {
        return authorizations;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(query == null ? rawPath : rawPath + "?" + query);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            authorizations.add(authorization == null ? "" : authorization);
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"message\":\"method not allowed\"}");
                return;
            }
            if (SEARCH_PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 200, search(queryParameter(exchange.getRequestURI().getRawQuery(), "q")));
                return;
            }
            if (WEATHER_SEARCH_PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 200, weatherSearch(queryParameter(exchange.getRequestURI().getRawQuery(), "query")));
                return;
            }
            File file = resolve(exchange.getRequestURI().getPath());
            if (file == null) {
                send(exchange, 404, "{\"message\":\"not found: " + rawPath.replace("\"", "") + "\"}");
                return;
            }
            // Pages (an article's web page) go out as HTML, as a web view reads them; the rest is JSON.
            String type = file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            send(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } finally {
            exchange.close();
        }
    }

    private static final String SEARCH_PATH = "/apps/mobile/v11/search";
    private static final String FEEDS_DIR = "apps/mobile/v11/feeds";

    private static final String WEATHER_SEARCH_PATH = "/apps/mobile/v11/weather/search";

    /** The places of weather/search.json whose name, state or postal code holds [query]. */
    private String weatherSearch(String query) throws IOException {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        File places = new File(dataDir, WEATHER_SEARCH_PATH.substring(1) + ".json");
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(places.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray found = new JsonArray();
        for (JsonElement place : root.getAsJsonObject("data").getAsJsonArray("items")) {
            JsonObject p = place.getAsJsonObject();
            String name = (text(p, "locale") + " " + text(p, "state") + " " + text(p, "postalCode")).toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && name.contains(needle)) {
                found.add(p);
            }
        }
        root.getAsJsonObject("data").add("items", found);
        return root.toString();
    }

    /** The decoded value of [name] in a raw query string, or "". */
    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return "";
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** The search feed for [query] over the posts of the feed files. */
    private String search(String query) throws IOException {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        Set<String> seen = new HashSet<>();
        if (!needle.isEmpty()) {
            List<File> files = new ArrayList<>();
            collectJson(new File(dataDir, FEEDS_DIR), files);
            for (File f : files) {
                JsonElement root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                JsonElement data = root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
                if (data != null && data.isJsonObject()) {
                    collectMatches(data.getAsJsonObject().get("items"), needle, found, seen);
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("context", "search");
        meta.addProperty("name", "Search");
        meta.addProperty("title", "Search");
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", 1);
        pagination.addProperty("total", found.size());
        pagination.addProperty("nextPage", "");
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        data.add("items", found);
        data.add("pagination", pagination);
        JsonObject feed = new JsonObject();
        feed.addProperty("context", "search");
        feed.add("data", data);
        return feed.toString();
    }

    private static void collectJson(File dir, List<File> out) {
        File[] entries = dir.listFiles();
        if (entries == null) {
            return;
        }
        Arrays.sort(entries);
        for (File e : entries) {
            if (e.isDirectory()) {
                collectJson(e, out);
            } else if (e.getName().endsWith(".json")) {
                out.add(e);
            }
        }
    }

    /** Adds the posts among [items] (and the items of modules in it) that hold [needle]. */
    private static void collectMatches(JsonElement items, String needle, JsonArray found, Set<String> seen) {
        if (items == null || !items.isJsonArray()) {
            return;
        }
        for (JsonElement element : items.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject item = element.getAsJsonObject();
            if ("post".equals(text(item, "kind"))) {
                String haystack = (text(item, "title") + "\n" + text(item, "summary")).toLowerCase(Locale.ROOT);
                if (haystack.contains(needle) && seen.add(text(item, "id"))) {
                    found.add(item);
                }
            }
            collectMatches(item.get("items"), needle, found, seen);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The data file for a request path, or null; paths leaving the data directory are refused. */
    private File resolve(String path) throws IOException {
        String relative = path.startsWith("/") ? path.substring(1) : path;
        if (relative.isEmpty()) {
            return null;
        }
        for (String candidate : new String[]{relative, relative + ".json"}) {
            File f = new File(dataDir, candidate).getCanonicalFile();
            if (f.getPath().startsWith(dataDir.getPath() + File.separator) && f.isFile()) {
                return f;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, body, "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, String body, String contentType) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
