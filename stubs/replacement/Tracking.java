// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: the page-view tracking endpoint, which keeps what is posted to it.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** POST tracking: one JSON body in the shape of TrackingData per page view. */
final class Tracking {

    private final List<JsonElement> events = new ArrayList<>();

    synchronized List<JsonElement> events() {
        return new ArrayList<>(events);
    }

    void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            ReplacementServer.error(exchange, 405, "POST only");
            return;
        }
        JsonElement event = JsonParser.parseString(ReplacementServer.body(exchange));
        synchronized (this) {
            events.add(event);
        }
        ReplacementServer.json(exchange, 200, new JsonObject());
    }
}
