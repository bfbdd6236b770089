// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: the OpenID Connect sign-in service that AppAuth talks to, with the users of users.json.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * There is no login page: /authorize signs in the user whose username is the login_hint.
 * Access and refresh tokens are random strings kept in memory; a refresh spends its refresh token.
 */
final class SignIn {

    private static final long EXPIRES_IN = 3600;

    private record Grant(JsonObject user, String clientId, String nonce) {
    }

    private final String issuer;
    private final JsonArray users;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();

    SignIn(String issuer, JsonArray users) {
        this.issuer = issuer;
        this.users = users;
    }

    /** The user in users whose field has this value, else null. */
    static JsonObject user(JsonArray users, String field, String value) {
        for (JsonElement user : users) {
            JsonElement own = user.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) return user.getAsJsonObject();
        }
        return null;
    }

    /** True when the token was issued here to a user whose access list is not empty. */
    boolean hasAccess(String accessToken) {
        // Access tokens last here until endSession removes them; the expires_in of 3600 seconds
        // sent with them is never checked, unlike a real sign-in service, where tokens stop
        // working once they expire.
        JsonObject user = accessToken == null ? null : accessTokens.get(accessToken);
        return user != null && user.has("access") && user.getAsJsonArray("access").size() > 0;
    }

    void discovery(HttpExchange exchange) throws IOException {
        JsonObject doc = new JsonObject();
        doc.addProperty("issuer", issuer);
        doc.addProperty("authorization_endpoint", issuer + "/authorize");
        doc.addProperty("token_endpoint", issuer + "/token");
        doc.addProperty("end_session_endpoint", issuer + "/endsession");
        doc.addProperty("jwks_uri", issuer + "/jwks");
        doc.add("response_types_supported", ReplacementServer.GSON.toJsonTree(List.of("code")));
        doc.add("subject_types_supported", ReplacementServer.GSON.toJsonTree(List.of("public")));
        doc.add("id_token_signing_alg_values_supported", ReplacementServer.GSON.toJsonTree(List.of("HS256")));
        doc.add("grant_types_supported", ReplacementServer.GSON.toJsonTree(List.of("authorization_code", "refresh_token")));
        doc.add("scopes_supported", ReplacementServer.GSON.toJsonTree(List.of("openid", "profile", "email", "offline_access")));
        doc.add("token_endpoint_auth_methods_supported", ReplacementServer.GSON.toJsonTree(List.of("none")));
        doc.add("code_challenge_methods_supported", ReplacementServer.GSON.toJsonTree(List.of("S256", "plain")));
        ReplacementServer.json(exchange, 200, doc);
    }

    void jwks(HttpExchange exchange) throws IOException {
        // The id tokens are signed with a shared secret (HS256), so there is no public key to list.
        JsonObject keys = new JsonObject();
        keys.add("keys", new JsonArray());
        ReplacementServer.json(exchange, 200, keys);
    }

    void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.params(exchange.getRequestURI().getRawQuery());
        String redirectUri = query.get("redirect_uri");
        String state = query.get("state");
        JsonObject user = query.containsKey("login_hint") ? user(users, "username", query.get("login_hint")) : null;
        String result;
        if (user == null) {
            result = "error=access_denied";
        } else {
            String code = UUID.randomUUID().toString();
            codes.put(code, new Grant(user, query.get("client_id"), query.get("nonce")));
            result = "code=" + ReplacementServer.encode(code);
        }
        if (state != null) result += "&state=" + ReplacementServer.encode(state);
        ReplacementServer.redirect(exchange, redirectUri + (redirectUri.contains("?") ? "&" : "?") + result);
    }

    void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = ReplacementServer.params(ReplacementServer.body(exchange));
        String grantType = form.get("grant_type");
        Grant grant = null;
        // Unlike an OAuth 2.0 server, which matches the code against the request's redirect_uri
        // and client_id and checks the PKCE code_verifier, this stub issues tokens for any unspent
        // code alone.
        if ("authorization_code".equals(grantType) && form.containsKey("code")) {
            grant = codes.remove(form.get("code"));
        } else if ("refresh_token".equals(grantType) && form.containsKey("refresh_token")) {
            JsonObject user = refreshTokens.remove(form.get("refresh_token"));
            if (user != null) grant = new Grant(user, form.get("client_id"), null);
        } else {
            ReplacementServer.error(exchange, 400, "unsupported_grant_type");
            return;
        }
        if (grant == null) {
            ReplacementServer.error(exchange, 400, "invalid_grant");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, grant.user());
        refreshTokens.put(refreshToken, grant.user());

        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("aud", grant.clientId());
        claims.addProperty("sub", grant.user().get("id").getAsString());
        claims.addProperty("exp", now + EXPIRES_IN);
        claims.addProperty("iat", now);
        if (grant.nonce() != null) claims.addProperty("nonce", grant.nonce());
        claims.add("name", grant.user().get("name"));
        claims.add("email", grant.user().get("email"));
        claims.add("access", grant.user().has("access") ? grant.user().get("access") : new JsonArray());

        JsonObject response = new JsonObject();
        response.addProperty("access_token", accessToken);
        response.addProperty("token_type", "Bearer");
        response.addProperty("expires_in", EXPIRES_IN);
        response.addProperty("refresh_token", refreshToken);
        response.addProperty("id_token", Jwt.sign(claims, Jwt.SECRET));
        ReplacementServer.json(exchange, 200, response);
    }

    /** Ends the session of the id_token_hint's user: its tokens stop working. */
    void endSession(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.params(exchange.getRequestURI().getRawQuery());
        JsonObject claims = Jwt.verify(query.get("id_token_hint"), Jwt.SECRET);
        if (claims != null) {
            JsonElement subject = claims.get("sub");
            accessTokens.values().removeIf(user -> user.get("id").equals(subject));
            refreshTokens.values().removeIf(user -> user.get("id").equals(subject));
        }
        String redirectUri = query.get("post_logout_redirect_uri");
        if (redirectUri == null) {
            ReplacementServer.send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        String state = query.get("state");
        ReplacementServer.redirect(exchange, state == null ? redirectUri
                : redirectUri + (redirectUri.contains("?") ? "&" : "?") + "state=" + ReplacementServer.encode(state));
    }
}
