// Stand-in server for the outside services the app calls (podcast API, analytics, news and user-event
// GraphQL, sign-in, tracking), used by the app's start command and by the tests. It answers only from
// the data files in its data directory and from what it was sent.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds to the loopback address and routes each path prefix to the class that serves it.
 * Start with {@link #start(Path, int)} (port 0 picks a free one), or from the command line with
 * the data directory and port as arguments.
 */
public final class ReplacementServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final SignIn signIn;
    private final Analytics analytics;
    private final Tracking tracking;
    private final Graphql graphql;

    private ReplacementServer(Path dataDir, int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        url = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
        JsonElement users = readJson(dataDir, "users.json");
        signIn = new SignIn(url, users.getAsJsonArray());
        analytics = new Analytics();
        tracking = new Tracking();
        graphql = new Graphql(readJson(dataDir, "articles.json").getAsJsonArray(), users.getAsJsonArray());
        Podcast podcast = new Podcast(url, readJson(dataDir, "programs.json").getAsJsonObject(), signIn);

        http.createContext("/v1/content/", podcast::content);
        http.createContext("/v1/access/", podcast::access);
        http.createContext("/audio/", podcast::audio);
        http.createContext("/v1/analytics/session", analytics::handle);
        http.createContext("/graphql", graphql::handle);
        http.createContext("/tracking", tracking::handle);
        http.createContext("/.well-known/openid-configuration", signIn::discovery);
        http.createContext("/authorize", signIn::authorize);
        http.createContext("/token", signIn::token);
        http.createContext("/endsession", signIn::endSession);
        http.createContext("/jwks", signIn::jwks);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    public static ReplacementServer start(Path dataDir, int port) throws IOException {
        return new ReplacementServer(dataDir, port);
    }

    /** Base URL, "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Sessions posted to the analytics API with a valid X-Hash, in arrival order. */
    public List<JsonObject> analyticsSessions() {
        return analytics.sessions();
    }

    /** Bodies posted to the tracking endpoint, in arrival order. */
    public List<JsonElement> trackingEvents() {
        return tracking.events();
    }

    /** Events stored by PostEvent for the user with this JWT subject. */
    public List<JsonObject> userEvents(String subject) {
        return graphql.events(subject);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }

    static JsonElement readJson(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name)));
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Decodes a query string or a form body into its first value per name. */
    static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
        return params;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        json(exchange, status, error);
    }

    static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }
}
