// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the HTTPS server on 127.0.0.1 that answers the app's /app9/... requests from the in-memory state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server. System properties: backend.port (default 443), backend.keystore (PKCS12, password
 * "changeit"; required), backend.data (default stubs/backend/data under the working folder).
 * Requests are routed on the path only; the host is ignored.
 */
public final class Backend {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final int MAX_LOGGED = 60;

    /** Path → endpoint. Each area class adds its own paths. */
    private static final Map<String, Endpoint> ROUTES = new LinkedHashMap<>();
    static {
        AccountEndpoints.register(ROUTES);
        MasterEndpoints.register(ROUTES);
        InterestEndpoints.register(ROUTES);
        MembershipEndpoints.register(ROUTES);
        PaymentGatewayEndpoints.register(ROUTES);
        ProfileEndpoints.register(ROUTES);
        MailEndpoints.register(ROUTES);
        DirectoryEndpoints.register(ROUTES);
        BrowseEndpoints.register(ROUTES);
        FranchiseEndpoints.register(ROUTES);
        ProfileViewEndpoints.register(ROUTES);
        SearchEndpoints.register(ROUTES);
    }

    private static final State STATE = new State();
    private static HttpsServer server;
    private static ExecutorService executor;

    private Backend() {}

    /** Loads the state and starts the server; does nothing if it is already running. */
    public static synchronized void start() {
        if (server != null) return;
        reset();
        int port = Integer.getInteger("backend.port", 443);
        try {
            SSLContext tls = sslContext();
            InetAddress address = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
            HttpsServer s = HttpsServer.create(new InetSocketAddress(address, port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            s.createContext("/", Backend::handle);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            // Started from a daemon thread, so the server's own thread is a daemon too and never keeps a JVM alive.
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException("backend: cannot start on 127.0.0.1:" + port + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("backend: interrupted while starting", e);
        }
    }

    /** Reloads every table from the data files. */
    public static synchronized void reset() {
        synchronized (STATE) {
            try {
                STATE.load(dataDir());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The live row of the member with this matri_id, or null. Changes to it are seen by the endpoints. */
    public static Map<String, String> member(String matriId) {
        synchronized (STATE) {
            return STATE.first("members", "matri_id", matriId);
        }
    }

    /** The live table with this name (e.g. "members", "likes", "shortlist", "messages", "reminders"). */
    public static List<Map<String, String>> table(String name) {
        synchronized (STATE) {
            return STATE.table(name);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend listening on https://127.0.0.1:" + server.getAddress().getPort()
                + "/ (data: " + dataDir().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
    }

    private static SSLContext sslContext() throws IOException {
        String file = System.getProperty("backend.keystore");
        if (file == null) throw new IOException("system property backend.keystore is not set");
        try (InputStream in = Files.newInputStream(Paths.get(file))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("backend: cannot use keystore " + file, e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object body;
        Map<String, String> params = new LinkedHashMap<>();
        try {
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = exchange.getRequestBody().readAllBytes();
            if (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parse(new String(raw, StandardCharsets.UTF_8), params);
            }
            Endpoint endpoint = path.startsWith("/photos/") ? (state, p) -> ProfileEndpoints.photo(state, path) : ROUTES.get(path);
            if (endpoint == null) {
                status = 404;
                body = Reply.fail("Unknown path " + path);
            } else {
                synchronized (STATE) {
                    body = endpoint.handle(STATE, params);
                }
                if (body == null) {
                    status = 404;
                    body = Reply.fail("Unknown path " + path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Reply.fail("Server error: " + e);
        }
        Endpoint.Page page = body instanceof Endpoint.Page ? (Endpoint.Page) body
                : new Endpoint.Page("application/json; charset=utf-8", ((String) body).getBytes(StandardCharsets.UTF_8));
        System.err.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + shorten(params)
                + " -> " + status + " " + (body instanceof String ? shorten((String) body, 400) : page.contentType()));
        byte[] bytes = page.bytes();
        exchange.getResponseHeaders().set("Content-Type", page.contentType());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Adds the pairs of a query string or form body (UTF-8, percent-encoded; empty pieces skipped). */
    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String shorten(Map<String, String> params) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (out.length() > 1) out.append(", ");
            out.append(e.getKey()).append('=').append(shorten(e.getValue(), MAX_LOGGED));
        }
        return out.append('}').toString();
    }

    private static String shorten(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max) + "...(" + s.length() + " chars)";
    }
}
