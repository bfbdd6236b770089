// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: the audio analytics API, which keeps the sessions posted to it.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * POST v1/analytics/session: a JSON list of sessions (PlaybackSessionDTO). X-Hash must be the hex
 * HMAC-SHA256, keyed with the app's api key, of the session_id values joined in list order.
 */
final class Analytics {

    /** The key AnalyticsManager.init stores and AnalyticsRepository signs with. */
    static final String API_KEY = "YOUR_API_KEY";

    private final List<JsonObject> sessions = new ArrayList<>();

    synchronized List<JsonObject> sessions() {
        return new ArrayList<>(sessions);
    }

    void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            ReplacementServer.error(exchange, 405, "POST only");
            return;
        }
        JsonArray posted = JsonParser.parseString(ReplacementServer.body(exchange)).getAsJsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonElement session : posted) ids.append(session.getAsJsonObject().get("session_id").getAsString());
        if (!Jwt.hmacHex(API_KEY, ids.toString()).equalsIgnoreCase(String.valueOf(exchange.getRequestHeaders().getFirst("X-Hash")))) {
            ReplacementServer.error(exchange, 401, "X-Hash does not match");
            return;
        }
        synchronized (this) {
            for (JsonElement session : posted) sessions.add(session.getAsJsonObject());
        }
        ReplacementServer.json(exchange, 200, new JsonObject());
    }
}
