// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: the news and user-event GraphQL endpoints, answering the app's operations by name.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Apollo posts {"operationName", "variables", "query"}; the answer is {"data": ...} in the shape of the
 * operation's response adapter. Frontpage lists articles.json; Authenticate and accessFeatures look
 * in users.json; PostEvent and UserEvents need "Authorization: Bearer" with a JWT signed with
 * {@link Jwt#SECRET}, and keep events per JWT subject, one per event name (the latest).
 */
final class Graphql {

    private static final List<String> ARTICLE_FIELDS =
            List.of("id", "title", "publishedDate", "url", "imageUrl", "premium", "breaking", "homeSection", "topSection");

    private final JsonArray articles;
    private final JsonArray users;
    private final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();

    Graphql(JsonArray articles, JsonArray users) {
        this.articles = articles;
        this.users = users;
    }

    List<JsonObject> events(String subject) {
        List<JsonObject> own = events.getOrDefault(subject, List.of());
        synchronized (own) {
            return new ArrayList<>(own);
        }
    }

    /**
     * The posted query text is never read: the answer depends only on operationName and variables.
     * A GraphQL server instead executes the query document and returns only the fields it selects.
     */
    void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(ReplacementServer.body(exchange)).getAsJsonObject();
        // A missing operationName ends in the unknown-operation error. A GraphQL server can run a
        // document's only operation without one.
        String operation = request.has("operationName") ? request.get("operationName").getAsString() : "";
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject data = new JsonObject();
        switch (operation) {
            case "Frontpage" -> {
                JsonArray list = new JsonArray();
                for (JsonElement article : articles) {
                    JsonObject item = new JsonObject();
                    // Every article gets all of ARTICLE_FIELDS, with null where a field is
                    // missing, whatever the query selects.
                    for (String field : ARTICLE_FIELDS) item.add(field, orNull(article.getAsJsonObject(), field));
                    list.add(item);
                }
                data.add("list", list);
            }
            case "Authenticate" -> data.add("authenticate", authenticate(variables));
            case "accessFeatures" -> {
                JsonObject user = SignIn.user(users, "id", string(variables, "userId"));
                JsonArray features = new JsonArray();
                if (user != null && user.has("access")) {
                    for (JsonElement product : user.getAsJsonArray("access")) {
                        JsonObject feature = new JsonObject();
                        feature.add("id", product);
                        features.add(feature);
                    }
                }
                data.add("accessFeatures", features);
            }
            case "PostEvent", "UserEvents" -> {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject claims = authorization != null && authorization.startsWith("Bearer ")
                        ? Jwt.verify(authorization.substring("Bearer ".length()), Jwt.SECRET) : null;
                if (claims == null || !claims.has("sub")) {
                    errors(exchange, 401, "a valid bearer token is required");
                    return;
                }
                List<JsonObject> own = events.computeIfAbsent(claims.get("sub").getAsString(), subject -> new ArrayList<>());
                synchronized (own) {
                    if (operation.equals("PostEvent")) {
                        JsonObject event = new JsonObject();
                        event.add("event", orNull(variables, "event"));
                        event.add("metadata", orNull(variables, "metadata"));
                        own.removeIf(stored -> stored.get("event").equals(event.get("event")));
                        own.add(event);
                        data.add("userEventTriggered", event);
                    } else {
                        String prefix = string(variables, "prefix");
                        JsonArray matching = new JsonArray();
                        for (JsonObject stored : own) {
                            if (prefix == null || stored.get("event").getAsString().startsWith(prefix)) matching.add(stored);
                        }
                        data.add("userEvents", matching);
                    }
                }
            }
            default -> {
                errors(exchange, 400, "unknown operation " + operation);
                return;
            }
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        ReplacementServer.json(exchange, 200, response);
    }

    /** authorized only with the user's password from the data; activated when the user has any access. */
    private JsonObject authenticate(JsonObject variables) {
        JsonObject user = SignIn.user(users, "username", string(variables, "username"));
        boolean authorized = user != null && user.has("password")
                && user.get("password").getAsString().equals(string(variables, "password"));
        boolean activated = user != null && user.has("access") && user.getAsJsonArray("access").size() > 0;
        JsonObject result = new JsonObject();
        result.addProperty("authorized", authorized);
        result.addProperty("activated", activated);
        result.addProperty("lockedOut", false);
        result.addProperty("foundMatchingUser", user != null);
        if (user == null) {
            result.add("user", JsonNull.INSTANCE);
        } else {
            String name = user.get("name").getAsString();
            int space = name.indexOf(' ');
            JsonObject profile = new JsonObject();
            profile.add("identifier", user.get("id"));
            profile.add("username", user.get("username"));
            profile.addProperty("firstname", space < 0 ? name : name.substring(0, space));
            profile.addProperty("lastname", space < 0 ? "" : name.substring(space + 1));
            profile.addProperty("deactivated", false);
            result.add("user", profile);
        }
        return result;
    }

    private static JsonElement orNull(JsonObject object, String name) {
        return object.has(name) ? object.get(name) : JsonNull.INSTANCE;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void errors(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject response = new JsonObject();
        response.add("errors", errors);
        ReplacementServer.json(exchange, status, response);
    }
}
