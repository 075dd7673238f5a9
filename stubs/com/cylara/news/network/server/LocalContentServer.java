// Stands for the app's content and config server, which cannot be reached from here: a small local
// HTTP server (the JDK's com.sun.net.httpserver) that answers GET requests with the data files under
// its data directory (stubs/data/localserver by default). A request path /a/b is served from the
// file a/b, or a/b.json when that exists; the query string is ignored. A missing file answers 404
// with a JSON {"message": ...} body, the error shape the app's API client reads. The app's base URL
// (the base_url setting) points at http://localhost:PORT/.
package com.cylara.news.network.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
